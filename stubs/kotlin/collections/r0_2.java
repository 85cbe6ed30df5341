// Stand-in for the Kotlin stdlib's shrunk maps facade: c is emptyMap(), d getValue(key, map), i toMap(map).
package kotlin.collections;

import java.util.Map;

public final class r0_2 {
    private r0_2() {}

    public static <K, V> Map<K, V> c() {
        return MapsKt.emptyMap();
    }

    public static <K, V> Map<K, V> i(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    public static <K, V> V d(K key, Map<K, ? extends V> map) {
        return MapsKt.getValue(map, key);
    }
}
