// Stand-in for media3 (ExoPlayer, compiled into the app; not on this class path)'s ParserException under its shrunk name.
package g5;

public class i0_2 extends java.io.IOException {
    public i0_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static i0_2 b(String message, Throwable cause) {
        return new i0_2(message, cause);
    }
}
