// Stand-in for the Kotlin stdlib's shrunk EmptyList: d is the empty list, the stdlib's emptyList().
package kotlin.collections;

import java.util.List;

public final class j0_2 {
    private j0_2() {}

    public static final List<Object> d = CollectionsKt.emptyList();
}
