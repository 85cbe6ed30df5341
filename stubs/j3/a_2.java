// Stand-in for a compiled helper of a library (compiled into the app) that hands a sparse array to its owner.
// Library: not named by the first commit; no use of it tells which library it is.
package j3;

public final class a_2 {
    public static void a(y0.c_2 owner, android.util.LongSparseArray<?> values) {
        owner.values = values;
    }
}
