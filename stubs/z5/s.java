// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s unsupported UDP transport error under its shrunk name.
package z5;

public class s extends java.io.IOException {
    public s(String message) {
        super(message);
    }
}
