// Stand-in for a compiled library's listener of task events (the holder a task event is handed to on its executor).
package app.credentials

fun interface CredentialsHolder {
    fun onEvent(event: Any)
}
