// Stand-in for a store's closeable value under its shrunk name.
package k4;

public interface h0_2 extends java.io.Closeable {}
