// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s session timing (a Range header) under its shrunk name: its start [a] in milliseconds.
package z5;

public final class z_2 {
    public static final z_2 c = new z_2(0L);
    public final long a;

    public z_2(long startMs) {
        a = startMs;
    }

    /** Parses "npt=START-[END]" (seconds, or "now"). */
    public static z_2 a(String range) {
        String start = range.substring(range.indexOf('=') + 1, range.indexOf('-'));
        return new z_2(start.equals("now") ? 0L : (long) (Double.parseDouble(start) * 1000));
    }
}
