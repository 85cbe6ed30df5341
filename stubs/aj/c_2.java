// Stand-in for Compose (compiled into the app; not on this class path)'s draw context owner under its shrunk name: its canvas.
// The same short name serves reCAPTCHA's client wrapper, whose A(client, e) is the error a failed call reports: e itself.
package aj;

public class c_2 {
    public d1.p_2 canvas;

    public d1.p_2 m() {
        return canvas;
    }

    public static Throwable A(c_2 client, Exception e) {
        return e;
    }
}
