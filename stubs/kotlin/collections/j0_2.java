// Stand-in for the Kotlin stdlib's shrunk EmptyMap: d is the instance.
package kotlin.collections;

import java.util.Map;

public final class j0_2 {
    private j0_2() {}

    public static final Map<Object, Object> d = MapsKt.emptyMap();
}
