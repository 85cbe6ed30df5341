// Stands in for kotlinx.coroutines' TimeoutCancellationException under its shrunk name (the served class).
package ch

typealias b2_2 = kotlinx.coroutines.TimeoutCancellationException
