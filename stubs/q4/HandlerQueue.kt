// Stand-in for the Flutter engine's TaskQueue: runs the handlers set on it on one background thread.
package q4

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class HandlerQueue(private val executor: Executor = Executors.newSingleThreadExecutor()) : Executor by executor
