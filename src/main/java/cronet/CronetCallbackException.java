/*
 * A ClientException that carries a message and the underlying cause.
 */
package cronet;

import netapi.ClientException;

public final class CronetCallbackException extends ClientException {
    public CronetCallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
