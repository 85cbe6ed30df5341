// Stand-in for a store's closeable value under its shrunk name.
// Library: AndroidX DataStore (served; its internals are not public).
package k4;

public interface h0_2 extends java.io.Closeable {}
