// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s client under its shrunk name: its sender [G], pending requests [F], error sink [d], state [O], URI [H], credentials [J], session [K] and timeout [L], keep-alive [M], authentication [N], retried flag [Q], listener [e], user agent [i], writer [I].
package z5;

public class l {
    public Sender G;
    public final android.util.SparseArray<Object> F = new android.util.SparseArray<>();
    public ErrorSink d;
    public int O = -1;
    public android.net.Uri H;
    public Object J;
    public String K;
    public long L = 60_000L;
    public k M;
    public Object N;
    public boolean Q;
    public long S;
    public Listener e;
    public String i;
    public Writer I;
    public int setups;

    /** Sets up the next track. */
    public void b() {
        setups++;
    }

    public static void a(l client, Exception error) {
        client.d.f(error.getMessage(), error);
    }

    public static class Sender {
        public int e;
        public Object v;
        public final java.util.List<Object> sent = new java.util.ArrayList<>();
        public int retries;

        public Object l(int method, String session, Object headers, android.net.Uri uri) {
            return new Object[] {method, session, headers, uri};
        }

        public void r(Object request) {
            sent.add(request);
        }

        public void q() {
            retries++;
        }
    }

    public interface ErrorSink {
        void f(String message, Throwable cause);
    }

    public interface Listener {
        void d(long startUs, Object timings);
    }

    public interface Writer {
        void b(Object message);
    }
}
