// Stand-in for the Kotlin stdlib's shrunk array-iterator factory (ArrayIteratorKt): b is iterator(array); hands on to it.
package kotlin.jvm.internal;

import java.util.Iterator;

public final class j_2 {
    private j_2() {}

    public static <T> Iterator<T> b(T[] array) {
        return ArrayIteratorKt.iterator(array);
    }
}
