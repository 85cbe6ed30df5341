// Stands in for AndroidX Credentials' ClearCredentialException under a short name (not served).
package u3;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
