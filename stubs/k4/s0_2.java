// Stand-in for a store's file-backed value under its shrunk name.
// Library: AndroidX DataStore (served; its internals are not public).
package k4;

public final class s0_2 {
    public final Object value;
    public final java.io.File file;

    public s0_2(Object value, java.io.File file) {
        this.value = value;
        this.file = file;
    }
}
