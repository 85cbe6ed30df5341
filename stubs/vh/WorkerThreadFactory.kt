// Stand-in for a worker thread factory: TaggedDelegate only hands it to a thread pool.
package vh

typealias WorkerThreadFactory = java.util.concurrent.ThreadFactory
