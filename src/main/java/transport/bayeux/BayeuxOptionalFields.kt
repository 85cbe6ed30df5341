/*
 * Optional ext and id fields of a Bayeux message, both null by default.
 */
package transport.bayeux

internal data class BayeuxOptionalFields(
    val ext: String? = null,
    val id: String? = null,
)
