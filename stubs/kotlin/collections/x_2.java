// Stand-in for the Kotlin stdlib's shrunk sets facade: A is setOf(elements), keeping their order.
package kotlin.collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class x_2 {
    private x_2() {}

    @SafeVarargs
    public static <T> Set<T> A(T... elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
