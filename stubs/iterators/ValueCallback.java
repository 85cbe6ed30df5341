// Stand-in for a compiled library's consumer callback (java.util.function.Consumer's shape).
package iterators;

public interface ValueCallback {
    void accept(Object value);
}
