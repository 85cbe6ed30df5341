// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s message listener and response under one shrunk name: the client [e], and a response's headers and body.
package wn;

public class b_2 {
    public Object e;
    public final z5.m_2 headers;
    public final Object body;
    public final java.util.List<b_2> described = new java.util.ArrayList<>();
    public boolean played;

    public b_2(Object client) {
        e = client;
        headers = null;
        body = null;
    }

    public b_2(z5.m_2 headers, Object body) {
        this.headers = headers;
        this.body = body;
    }

    /** A DESCRIBE response. */
    public void c(b_2 response) {
        described.add(response);
    }

    /** A PLAY response's follow-up. */
    public void d() {
        played = true;
    }
}
