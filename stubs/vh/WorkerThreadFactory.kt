// Stand-in for a worker thread factory: TaggedDelegate only hands it to a thread pool.
// Library: not named by the first commit; no use of it tells which library it is.
package vh

typealias WorkerThreadFactory = java.util.concurrent.ThreadFactory
