// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s playback error, under the shrunk name the client gives it.
package androidx.datastore.preferences.protobuf;

public class l extends java.io.IOException {
    public l(String message) {
        super(message);
    }

    public l(Throwable cause) {
        super(cause);
    }
}
