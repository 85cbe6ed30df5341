// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s NetworkTypeObserver: the network type it last heard.
package app.collect;

public class NetworkMonitor {
    public int networkType;

    public void onNetworkTypeChanged(int type) {
        networkType = type;
    }
}
