// Stand-in for the Kotlin stdlib's shrunk collections facade: b is listOf(element); hands on to it.
package kotlin.collections;

import java.util.List;

public final class z_2 {
    private z_2() {}

    public static <T> List<T> b(T element) {
        return CollectionsKt.listOf(element);
    }
}
