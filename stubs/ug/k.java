// Stand-in for the Kotlin stdlib's ranges facade under its shrunk name: b is coerceIn, handing on to the stdlib's.
package ug;

public final class k {
    private k() {}

    public static int b(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
