// Stand-in for a closeable resource of a library compiled into the app, under its shrunk name: java.io.Closeable.
// Library: not named by the first commit; no use of it tells which library it is.
package resource

typealias CloseableResource = java.io.Closeable
