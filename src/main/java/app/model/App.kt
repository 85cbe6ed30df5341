package app.model

/**
 * Represents the information of an app
 *
 * @param id The id of the app.
 * @param status The status of the app.
 * @param name The name of the app
 * @param isMultiConvoEnabled A [Boolean] representing whether the multi-convo mode is enabled for
 * the app
 */
data class App(
    val id: String,
    val status: String,
    val name: String,
    val isMultiConvoEnabled: Boolean
)
