// Stands in for Cronet's CallbackException under the short name the Cronet pieces use; hands on to the served org.chromium.net one.
package netapi;

public abstract class ClientException extends org.chromium.net.CallbackException {
    protected ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
