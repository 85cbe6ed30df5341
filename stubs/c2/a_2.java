// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s response under its shrunk name: status [e], headers [i_3], body [v].
package c2;

public final class a_2 {
    public final int e;
    public final Object i_3;
    public final Object v;

    public a_2(int status, z5.m_2 headers, String body) {
        e = status;
        i_3 = headers;
        v = body;
    }
}
