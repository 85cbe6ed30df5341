// Stand-ins for AndroidX Credentials' errors (compiled into the app; not on this class path) under their shrunk
// names: an unknown failure (ErrorEvent) and a cancellation by the user (TaskJob).
package credentials

class ErrorEvent(message: String) : Exception(message)

class TaskJob(message: String) : Exception(message)
