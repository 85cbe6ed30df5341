// Stand-in for the Kotlin stdlib's shrunk EmptyList: d is the empty list.
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class j0_2 {
    private j0_2() {}

    public static final List<Object> d = Collections.emptyList();
}
