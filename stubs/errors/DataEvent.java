// Stand-in for AndroidX Credentials (compiled into the app; not on this class path)' ClearCredentialException.
package errors;

public class DataEvent extends Exception {
    public DataEvent(String message) {
        super(message);
    }
}
