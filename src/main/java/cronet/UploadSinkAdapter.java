/*
 * Forwards the source's read-success and rewind-success callbacks to the platform upload sink.
 */
package cronet;

import android.net.http.UploadDataSink;

import netcore.UploadCallback;

public final class UploadSinkAdapter extends UploadCallback {
    public final UploadDataSink sink;

    public UploadSinkAdapter(UploadDataSink uploadDataSink) {
        this.sink = uploadDataSink;
    }

    @Override
    public final void onReadSucceeded() {
        // Always passes false as the sink's final-chunk flag.
        this.sink.onReadSucceeded(false);
    }

    @Override
    public final void onRewindSucceeded() {
        this.sink.onRewindSucceeded();
    }
}
