// Stand-in for a compiled library's consumer callback (java.util.function.Consumer's shape).
// Library: not named by the first commit; no use of it tells which library it is.
package iterators;

public interface ValueCallback {
    void accept(Object value);
}
