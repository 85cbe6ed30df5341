// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s task (kind 1) that reports a held value's update.
package app.collect;

public final class ValueUpdateTask implements Runnable {
    public final holders.DelayedHolder holder;
    public final Object value;
    public final int kind;

    public ValueUpdateTask(holders.DelayedHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {}
}
