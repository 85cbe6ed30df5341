// Stands in for AndroidX Credentials' GetCredentialException under a short name (served, but a sign-in service: a plain stand-in), with the
// conversion of a framework error (`T`): its type and message. The name also serves Compose's Constraints(...) (`t`, in
// p2.a_2's packed form).
package n9;

public class e_2 extends Exception {
    public final String type;

    public e_2(String type, String message) {
        super(message);
        this.type = type;
    }

    public static e_2 T(String message, String type) {
        return new e_2(type, message);
    }

    public static long t(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return p2.a_2.pack(minWidth, maxWidth, minHeight, maxHeight);
    }
}
