// Stand-in for Guava's RegularImmutableMap factory (package-private) under its shrunk name: the served ImmutableMap of
// [size] alternating keys and values.
package nc;

import com.google.common.collect.ImmutableMap;

public final class l1_2 {
    public static java.util.Map<Object, Object> g(int size, Object[] keysAndValues, Object builder) {
        ImmutableMap.Builder<Object, Object> map = ImmutableMap.builderWithExpectedSize(size);
        for (int i = 0; i < size; i++) map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return map.buildOrThrow();
    }
}
