// Stand-in for media3 (ExoPlayer, compiled into the app; not on this class path)'s asynchronous codec adapter under its shrunk name: its codec [c] and the guard [b] a queued task runs under.
package app.dispatch4;

public class d_2 {
    public final Codec c;
    public final Guard b;

    public d_2(Codec codec, Guard guard) {
        c = codec;
        b = guard;
    }

    public interface Codec {
        void n();
    }

    /** The guard's lock [a] and the step run under it before the task. */
    public static class Guard {
        public final Object a = new Object();

        public void b() {}
    }
}
