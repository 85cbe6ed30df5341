// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s network type receiver: tells its monitor [owner] of each connectivity change.
package runtime;

public class NetworkReceiver extends android.content.BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public NetworkReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        new app.dispatch.TaskDispatcher(25, this, context).run();
    }
}
