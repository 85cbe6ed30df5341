// Stands in for Cronet's wrapper of a platform (android.net.http) request as a Cronet UrlRequest: each
// call goes to the platform request.
package cronet;

import java.nio.ByteBuffer;

import android.net.http.UrlRequest;
import support.ImageComposables;

public final class RequestHandle extends ImageComposables {
    public final UrlRequest request;
    public final CronetEngineBase engine;
    public final String url;

    public RequestHandle(UrlRequest request, CronetEngineBase engine, String url) {
        this.request = request;
        this.engine = engine;
        this.url = url;
    }

    @Override
    public void start() {
        request.start();
    }

    @Override
    public void followRedirect() {
        request.followRedirect();
    }

    @Override
    public void read(ByteBuffer buffer) {
        request.read(buffer);
    }

    @Override
    public void cancel() {
        request.cancel();
    }

    @Override
    public boolean isDone() {
        return request.isDone();
    }

    @Override
    public void getStatus(org.chromium.net.UrlRequest.StatusListener listener) {
        request.getStatus(listener::onStatus);
    }
}
