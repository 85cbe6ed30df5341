// Stand-in for a task library's pending result: a value that completes later.
package tasks

import java.util.concurrent.CompletableFuture

class PendingTask : CompletableFuture<Any?>()
