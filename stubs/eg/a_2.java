// Stand-in for Kotlin's kotlin.comparisons.ComparisonsKt (compareValues) under its short name; hands on to it.
package eg;

public final class a_2 {
    private a_2() {
    }

    public static int a(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
