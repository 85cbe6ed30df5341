// Stand-in for the Kotlin stdlib's shrunk collections facade: i is listOf(vararg elements).
package kotlin.collections;

import java.util.List;

public final class a0_2 {
    private a0_2() {}

    @SafeVarargs
    public static <T> List<T> i(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
