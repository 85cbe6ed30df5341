// Stands in for Cronet's CronetException under the short name the Cronet pieces use; hands on to the served org.chromium.net one.
package netapi;

public abstract class NetworkException extends org.chromium.net.CronetException {
    protected NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
