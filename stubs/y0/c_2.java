// Stand-in for the owner of a sparse array of a library compiled into the app.
package y0;

public class c_2 {
    public android.util.LongSparseArray<?> values;
}
