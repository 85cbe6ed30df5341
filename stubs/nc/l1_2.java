// Stand-in for Guava's RegularImmutableMap factory under its shrunk name: a map of [size] alternating keys and values.
package nc;

public final class l1_2 {
    public static java.util.Map<Object, Object> g(int size, Object[] keysAndValues, Object builder) {
        java.util.LinkedHashMap<Object, Object> map = new java.util.LinkedHashMap<>();
        for (int i = 0; i < size; i++) map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return java.util.Collections.unmodifiableMap(map);
    }
}
