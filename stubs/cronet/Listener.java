// Stands in for Cronet's UrlRequest.Callback as the Java request's runnables call it.
package cronet;

import java.nio.ByteBuffer;

import netcore.Request;

public interface Listener {
    void onReadCompleted(Connection connection, Request info, ByteBuffer buffer) throws Exception;

    void onRedirectReceived(Connection connection, Request info, String newLocationUrl) throws Exception;

    void onSucceeded(Connection connection, Request info);

    void onCanceled(Connection connection, Request info);
}
