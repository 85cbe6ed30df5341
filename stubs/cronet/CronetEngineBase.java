// Stands in for Cronet's engine base as the platform-backed engine implements it: a request builder,
// and the start of a request from the builder's settings.
package cronet;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.cronet.upload.UploadBodyProvider;
import com.google.android.recaptcha.internal.ea_2;
import support.ImageComposables;

public abstract class CronetEngineBase {
    public abstract ConnectionBuilder newConnection(String url, ea_2 callback, Executor executor);

    public abstract ImageComposables startRequest(String url, ea_2 callback, Executor executor, int priority,
            boolean trafficStatsTagged, int trafficStatsTag, long networkHandle, String httpMethod,
            ArrayList headers, UploadBodyProvider uploadBodyProvider, Executor uploadExecutor);
}
