// Stand-in for the pending result that MessagingHelpers.gatherStatistics (one of the merged class's library bodies, over
// Cronet's request callback) returns: a value that completes later. No other use in the first commit tells its library.
package tasks

import java.util.concurrent.CompletableFuture

class PendingTask : CompletableFuture<Any?>()
