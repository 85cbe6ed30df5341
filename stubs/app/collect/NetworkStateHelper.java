// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s API 31 network type check, which tells 5G apart through the telephony display info; here the type stays 5.
package app.collect;

public final class NetworkStateHelper {
    public static void update(android.content.Context context, NetworkMonitor monitor) {
        monitor.onNetworkTypeChanged(5);
    }
}
