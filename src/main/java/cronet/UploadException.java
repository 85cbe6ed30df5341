/*
 * Network exception type whose message and cause are both handed unchanged to the superclass.
 */
package cronet;

import netapi.NetworkException;

public final class UploadException extends NetworkException {
    public UploadException(String str, Throwable th) {
        super(str, th);
    }
}
