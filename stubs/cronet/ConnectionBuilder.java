// Stands in for Cronet's UrlRequest.Builder of the platform-backed engine: collects method, headers,
// priority and upload body, then has the engine start the request.
package cronet;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.cronet.upload.UploadBodyProvider;
import com.google.android.recaptcha.internal.ea_2;
import support.ImageComposables;

public final class ConnectionBuilder {
    public final String url;
    public final ea_2 callback;
    public final Executor executor;
    public final CronetEngineBase engine;
    public String httpMethod = "GET";
    public int priority = 3; // REQUEST_PRIORITY_MEDIUM
    public final ArrayList headers = new ArrayList();
    public UploadBodyProvider uploadBodyProvider;
    public Executor uploadExecutor;

    public ConnectionBuilder(String url, ea_2 callback, Executor executor, CronetEngineBase engine) {
        this.url = url;
        this.callback = callback;
        this.executor = executor;
        this.engine = engine;
    }

    public ConnectionBuilder setHttpMethod(String method) {
        this.httpMethod = method;
        return this;
    }

    /**
     * Cronet's builder throws NullPointerException on a null name or value; this stub stores any
     * pair unchecked.
     */
    public ConnectionBuilder addHeader(String name, String value) {
        headers.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
        return this;
    }

    public ConnectionBuilder setUploadDataProvider(UploadBodyProvider provider, Executor executor) {
        this.uploadBodyProvider = provider;
        this.uploadExecutor = executor;
        return this;
    }

    public ImageComposables build() {
        // The stub lacks Cronet's traffic-stats and network setters, so these arguments stay
        // fixed.
        return engine.startRequest(url, callback, executor, priority, false, 0, -1L, httpMethod, headers,
                uploadBodyProvider, uploadExecutor);
    }
}
