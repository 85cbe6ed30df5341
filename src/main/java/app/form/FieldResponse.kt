/*
 * Immutable pairing of a field label with its given response.
 */
package app.form

data class FieldResponse(
    val label: String,
    val response: String,
)
