/*
 * Exposes a library UploadSource as a platform UploadDataProvider. Length and close forward
 * directly, while read and rewind wrap the platform sink in an UploadSinkAdapter, so the source
 * reports completion through its own callback type.
 */
package cronet;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import netapi.UploadSource;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class UploadProviderAdapter extends UploadDataProvider {
    public final UploadSource source;

    public UploadProviderAdapter(UploadSource uploadSource) {
        // Fails at construction with this message instead of on the first forwarded call.
        Objects.requireNonNull(uploadSource, "Invalid UploadDataProvider.");
        this.source = uploadSource;
    }

    @Override
    public final void close() {
        this.source.close();
    }

    public final long getLength() {
        return this.source.length();
    }

    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
        // A new wrapper is created on each call around whichever sink the platform passes.
        UploadSinkAdapter wrap = new UploadSinkAdapter(uploadDataSink);
        this.source.read(wrap, byteBuffer);
    }

    public final void rewind(UploadDataSink uploadDataSink) {
        UploadSinkAdapter wrap = new UploadSinkAdapter(uploadDataSink);
        this.source.rewind(wrap);
    }
}
