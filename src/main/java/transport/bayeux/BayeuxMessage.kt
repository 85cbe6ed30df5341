/*
 * Sealed marker type for Bayeux messages, letting when-expressions over them be exhaustive.
 */
package transport.bayeux

internal sealed interface BayeuxMessage
