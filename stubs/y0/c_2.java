// Stand-in for the owner of a sparse array of a library compiled into the app.
// Library: not named by the first commit; no use of it tells which library it is.
package y0;

public class c_2 {
    public android.util.LongSparseArray<?> values;
}
