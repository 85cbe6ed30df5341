// Stands in for AndroidX Credentials' ClearCredentialException under a short name (served, but a sign-in service: a plain stand-in).
package u3;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
