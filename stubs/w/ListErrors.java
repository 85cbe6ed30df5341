// Stands in for androidx.collection's runtime helpers (served; internal to Kotlin callers) as its lists' index
// check calls them, handing on to it.
package w;

import androidx.collection.internal.RuntimeHelpersKt;

public final class ListErrors {
    public static void throwIndexOutOfBounds(String message) {
        RuntimeHelpersKt.throwIndexOutOfBoundsException(message);
    }
}
