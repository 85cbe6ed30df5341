// Stand-in for a Compose (compiled into the app; not on this class path) lookup under its shrunk name.
package v;

public class j_2 {
    public final java.util.Map<Object, Object> values = new java.util.HashMap<>();

    public Object a(Object key) {
        return values.get(key);
    }
}
