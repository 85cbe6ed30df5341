// Stand-in for the Kotlin stdlib's shrunk sets facade: A is setOf(elements), keeping their order; hands on to it.
package kotlin.collections;

import java.util.Set;

public final class x_2 {
    private x_2() {}

    @SafeVarargs
    public static <T> Set<T> A(T... elements) {
        return SetsKt.setOf(elements);
    }
}
