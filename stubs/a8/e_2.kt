// Stand-in for a compiled executor under its shrunk name (kind 0): runs each task at once on the caller's thread.
// Library: AndroidX WindowManager (not served here).
package a8

class e_2(private val kind: Int) : java.util.concurrent.Executor {
    override fun execute(command: Runnable) = command.run()
}
