// Stand-ins for AndroidX Credentials' exceptions under the names the merged dispatcher uses: a get-credential
// error (ErrorEvent) and a create-credential error (StatusEvent).
package app.events

typealias ErrorEvent = errors.ErrorEvent
typealias StatusEvent = errors.DataEvent

/** A compiled library's task event, handed to its holder on an executor. */
class TaskEvent(val name: String, val payload: Any? = null)
