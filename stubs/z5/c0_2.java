// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s session description parser under its shrunk name: the description's lines.
package z5;

public final class c0_2 {
    public static java.util.List<String> a(String description) {
        return java.util.Arrays.asList(description.split("\r?\n"));
    }
}
