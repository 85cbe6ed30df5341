// Stand-in for a Compose (compiled into the app; not on this class path) item collection under its shrunk name.
package m0;

public class e_2 {
    public final java.util.List<w0.k> items = new java.util.ArrayList<>();

    public void c(w0.k item) {
        items.add(item);
    }
}
