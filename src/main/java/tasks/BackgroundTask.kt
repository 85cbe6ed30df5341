package tasks

/** Work run off the main thread; a throw fails the task that waits on it. */
fun interface BackgroundTask {
    fun execute()
}
