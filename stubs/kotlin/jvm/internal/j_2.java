// Stand-in for the Kotlin stdlib's shrunk array-iterator factory (ArrayIteratorKt): b is iterator(array).
package kotlin.jvm.internal;

import java.util.Arrays;
import java.util.Iterator;

public final class j_2 {
    private j_2() {}

    public static <T> Iterator<T> b(T[] array) {
        return Arrays.asList(array).iterator();
    }
}
