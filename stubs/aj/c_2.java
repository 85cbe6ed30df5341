// Stand-in for Compose (compiled into the app; not on this class path)'s draw context owner under its shrunk name: its canvas.
// The same short name serves reCAPTCHA's client wrapper, whose A(client, e) is the error a failed call reports: e itself;
// its registry v and store e.
package aj;

public class c_2 {
    public d1.p_2 canvas;
    /** The client wrapper's registry (v) and store (e), as GuideArticleCoroutine cases 3 and 15 read them. */
    public Object v;
    public Object e;

    public d1.p_2 m() {
        return canvas;
    }

    public static Throwable A(c_2 client, Exception e) {
        return e;
    }
}
