// Stand-in for AndroidX Credentials (compiled into the app; not on this class path)' GetCredentialException.
package errors;

public class ErrorEvent extends Exception {
    public ErrorEvent(String message) {
        super(message);
    }
}
