// Stands in for Cronet's wrapper of a Cronet UrlRequest.Callback as a platform (android.net.http)
// callback: each event goes to the Cronet callback with the request handle, the response info seen
// through Cronet's type and platform errors turned into Cronet exceptions.
package cronet;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import android.net.http.HttpException;
import android.net.http.UrlRequest;
import android.net.http.UrlResponseInfo;
import com.google.android.recaptcha.internal.ea_2;

public final class CallbackAdapter implements UrlRequest.Callback {
    public final ea_2 callback;
    public RequestHandle request;

    public CallbackAdapter(ea_2 callback) {
        this.callback = callback;
    }

    static final class Info extends org.chromium.net.UrlResponseInfo {
        final UrlResponseInfo info;

        Info(UrlResponseInfo info) {
            this.info = info;
        }

        @Override public String getUrl() { return info.getUrl(); }
        @Override public List<String> getUrlChain() { return info.getUrlChain(); }
        @Override public int getHttpStatusCode() { return info.getHttpStatusCode(); }
        @Override public String getHttpStatusText() { return info.getHttpStatusText(); }
        @Override public List<Map.Entry<String, String>> getAllHeadersAsList() { return info.getHeaders().getAsList(); }
        @Override public Map<String, List<String>> getAllHeaders() { return info.getHeaders().getAsMap(); }
        @Override public boolean wasCached() { return info.wasCached(); }
        @Override public String getNegotiatedProtocol() { return info.getNegotiatedProtocol(); }
        @Override public String getProxyServer() { return null; }
        @Override public long getReceivedByteCount() { return info.getReceivedByteCount(); }
    }

    static final class Failure extends org.chromium.net.NetworkException {
        final int errorCode;
        final boolean retryable;

        Failure(HttpException cause) {
            super(cause.getMessage(), cause);
            boolean network = cause instanceof android.net.http.NetworkException;
            this.errorCode = network ? ((android.net.http.NetworkException) cause).getErrorCode() : 11; // ERROR_OTHER
            this.retryable = network && ((android.net.http.NetworkException) cause).isImmediatelyRetryable();
        }

        @Override public int getErrorCode() { return errorCode; }
        @Override public int getCronetInternalErrorCode() { return 0; }
        @Override public boolean immediatelyRetryable() { return retryable; }
    }

    private static Info wrap(UrlResponseInfo info) {
        return info == null ? null : new Info(info);
    }

    @Override
    public void onRedirectReceived(UrlRequest r, UrlResponseInfo info, String newLocationUrl) throws Exception {
        callback.onRedirectReceived(request, wrap(info), newLocationUrl);
    }

    @Override
    public void onResponseStarted(UrlRequest r, UrlResponseInfo info) throws Exception {
        callback.onResponseStarted(request, wrap(info));
    }

    @Override
    public void onReadCompleted(UrlRequest r, UrlResponseInfo info, ByteBuffer buffer) throws Exception {
        callback.onReadCompleted(request, wrap(info), buffer);
    }

    @Override
    public void onSucceeded(UrlRequest r, UrlResponseInfo info) {
        callback.onSucceeded(request, wrap(info));
    }

    @Override
    public void onFailed(UrlRequest r, UrlResponseInfo info, HttpException error) {
        callback.onFailed(request, wrap(info), new Failure(error));
    }

    @Override
    public void onCanceled(UrlRequest r, UrlResponseInfo info) {
        callback.onCanceled(request, wrap(info));
    }
}
