// Stand-in for a worker thread factory.
package vh

import java.util.concurrent.ThreadFactory

class WorkerThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(task: Runnable) = Thread(task, name)
}
