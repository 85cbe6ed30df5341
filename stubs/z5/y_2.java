// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s request under its shrunk name: its method [b] and headers [c].
package z5;

public class y_2 {
    public final int b;
    public final m_2 c;

    public y_2(int method, m_2 headers) {
        b = method;
        c = headers;
    }
}
