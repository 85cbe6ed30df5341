// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s headers under their shrunk name: values by case-insensitive name [a_3].
package z5;

public class m_2 {
    public final Values a_3;

    public m_2(sn.c_2 builder) {
        a_3 = new Values(builder.headers);
    }

    /** The first value of [name], or null. */
    public String b(String name) {
        java.util.List<String> values = a_3.g(a(name));
        return values.isEmpty() ? null : values.get(0);
    }

    public static String a(String name) {
        return name.toLowerCase(java.util.Locale.US);
    }

    public static final class Values {
        public final Keys v;
        private final java.util.Map<String, java.util.List<String>> map;

        Values(java.util.Map<String, java.util.List<String>> map) {
            this.map = map;
            v = new Keys(map);
        }

        public java.util.List<String> g(String name) {
            java.util.List<String> values = map.get(a(name));
            return values == null ? java.util.Collections.emptyList() : values;
        }
    }

    public static final class Keys {
        private final java.util.Map<String, java.util.List<String>> map;

        Keys(java.util.Map<String, java.util.List<String>> map) {
            this.map = map;
        }

        public KeySet keySet() {
            return new KeySet(map.keySet());
        }
    }

    public static final class KeySet {
        private final java.util.Set<String> keys;

        KeySet(java.util.Set<String> keys) {
            this.keys = keys;
        }

        public java.util.Iterator<String> l_3() {
            return keys.iterator();
        }
    }
}
