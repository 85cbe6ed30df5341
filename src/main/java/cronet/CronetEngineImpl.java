/*
 * Creates HTTP requests on the platform android.net.http.HttpEngine. startRequest wraps the
 * caller's callback in a CallbackAdapter, applies the arguments to a UrlRequest.Builder, builds
 * the request and returns it inside a RequestHandle. The adapter is then linked back to that
 * handle. newConnection instead returns a ConnectionBuilder bound to this engine.
 */
package cronet;

import android.net.Network;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

import app.cronet.upload.UploadBodyProvider;

import com.google.android.recaptcha.internal.ea_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import support.ImageComposables;

public final class CronetEngineImpl extends CronetEngineBase {
    /**
     * Wrapped by Collections.synchronizedMap, so each single call on the map is synchronized.
     */
    public final Map activeRequests = Collections.synchronizedMap(new HashMap());
    public final HttpEngine httpEngine;

    public CronetEngineImpl(HttpEngine httpEngine) {
        this.httpEngine = httpEngine;
    }

    @Override
    public final ConnectionBuilder newConnection(String url, ea_2 callback, Executor executor) {
        return new ConnectionBuilder(url, callback, executor, this);
    }

    @Override
    public final ImageComposables startRequest(String url, ea_2 callback, Executor executor, int priority, boolean trafficStatsTagged, int trafficStatsTag, long networkHandle, String httpMethod, ArrayList headers, UploadBodyProvider uploadBodyProvider, Executor uploadExecutor) {
        CallbackAdapter callbackAdapter = new CallbackAdapter(callback);
        HttpEngine httpEngine = this.httpEngine;
        UrlRequest.Builder builder = httpEngine.newUrlRequestBuilder(url, executor, callbackAdapter);
        builder.setPriority(priority);
        // The tag value is used only when trafficStatsTagged is true; otherwise it is ignored.
        if (trafficStatsTagged) {
            builder.setTrafficStatsTag(trafficStatsTag);
        }
        // A handle of -1 means no specific network.
        builder.bindToNetwork(networkHandle == -1L ? null : Network.fromNetworkHandle(networkHandle));
        builder.setHttpMethod(httpMethod);
        // Each header element is cast to a Map.Entry with String key and value, and headers are
        // added in list order. An element of another type makes the cast throw.
        int size = headers.size();
        int index = 0;
        while (index < size) {
            Object header = headers.get(index);
            index++;
            Map.Entry entry = (Map.Entry) header;
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        // A body is attached only when a provider is given, and the upload executor is used only
        // in that case.
        if (uploadBodyProvider != null) {
            builder.setUploadDataProvider(new UploadProviderAdapter(uploadBodyProvider), uploadExecutor);
        }
        UrlRequest request = builder.build();
        RequestHandle requestHandle = new RequestHandle(request, this, url);
        // The adapter gets the handle after the build, so its callbacks can refer to the same
        // handle the caller receives.
        callbackAdapter.request = requestHandle;
        return requestHandle;
    }
}
