/*
 * Client exception type whose message and cause are both passed unchanged to the superclass.
 */
package cronet;

import netapi.ClientException;

public final class CallbackException extends ClientException {
    public CallbackException(String str, Throwable th) {
        super(str, th);
    }
}
