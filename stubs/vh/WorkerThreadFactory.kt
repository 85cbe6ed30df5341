// Stand-in for a worker thread factory: TaggedDelegate only hands it to a thread pool.
// Library: the JDK: it is java.util.concurrent.ThreadFactory.
package vh

typealias WorkerThreadFactory = java.util.concurrent.ThreadFactory
