// Stand-in for a closeable resource of a library compiled into the app, under its shrunk name: java.io.Closeable.
// Library: the JDK: it is java.io.Closeable.
package resource

typealias CloseableResource = java.io.Closeable
