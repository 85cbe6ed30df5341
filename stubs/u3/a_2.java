// Stands in for AndroidX Credentials' ClearCredentialUnknownException under a short name (served, but a sign-in service: a plain stand-in).
package u3;

public class a_2 extends Exception {
    public a_2(CharSequence message) {
        super(message == null ? null : message.toString());
    }
}
