// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s keep-alive under its shrunk name: posted on [d] once [i] is set.
package z5;

public class k implements Runnable {
    public final l client;
    public final long intervalMs;
    public boolean i;
    public final android.os.Handler d = new android.os.Handler(android.os.Looper.getMainLooper());

    public k(l client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        client.G.r(client.G.l(4, client.K, java.util.Collections.emptyMap(), client.H));
        d.postDelayed(this, intervalMs);
    }
}
