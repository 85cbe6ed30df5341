// Stand-in for Compose (compiled into the app; not on this class path)'s semantics properties under their shrunk name: sets the content description.
package b2;

public final class t_2 {
    public static void a(i_2 receiver, String description) {
        receiver.contentDescription = description;
    }
}
