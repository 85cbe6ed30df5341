/*
 * Supplies an upload body either from an in-memory ByteBuffer (kind 0) or by forwarding each call
 * to a wrapped UploadSource (any other kind). length, read and rewind switch on kind and cast
 * source to match, so source must agree with kind or a ClassCastException follows.
 */
package app.cronet.upload;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import netcore.UploadCallback;

import netapi.UploadSource;

public final class UploadBodyProvider extends UploadSource {
    /**
     * Either a ByteBuffer or an UploadSource, as kind selects; for kind 0 its position is the
     * progress shared by read and rewind.
     */
    public final Object source;
    public final int kind;

    public UploadBodyProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final long length() {
        switch (kind) {
            case 0:
                // Reports the limit rather than remaining(), so the full size is given even after
                // bytes have been read.
                long limit = ((ByteBuffer) source).limit();
                long length = limit;
                return length;
            default:
                long result = ((UploadSource) source).length();
                return result;
        }
    }

    @Override
    public final void read(UploadCallback callback, ByteBuffer buffer) {
        ByteBuffer payload;
        int oldLimit;
        switch (kind) {
            case 0:
                payload = (ByteBuffer) source;
                // Without this check an empty destination would copy nothing and still report
                // success.
                if (!buffer.hasRemaining()) {
                    throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
                }
                if (buffer.remaining() >= payload.remaining()) {
                    buffer.put(payload);
                } else {
                    // Copy only as many bytes as fit, then restore the original limit.
                    oldLimit = payload.limit();
                    // E.g. room 4, position 10, limit 30: the limit becomes 14, bytes 10 to 13 are
                    // copied, position ends at 14, and the limit goes back to 30 for the next
                    // read.
                    int position = payload.position();
                    ((Buffer) payload).limit(buffer.remaining() + position);
                    buffer.put(payload);
                    ((Buffer) payload).limit(oldLimit);
                }
                // Success is reported after a full or partial copy; the payload's advanced
                // position carries progress into the next call.
                callback.onReadSucceeded();
                return;
            default:
                ((UploadSource) source).read(callback, buffer);
                return;
        }
    }

    @Override
    public final void rewind(UploadCallback callback) {
        switch (kind) {
            // Resetting position to 0 lets the whole buffer be sent again; casting to Buffer binds
            // the call to a method that exists on every Java version.
            case 0:
                ((Buffer) (ByteBuffer) source).position(0);
                callback.onRewindSucceeded();
                return;
            default:
                ((UploadSource) source).rewind(callback);
                return;
        }
    }

    @Override
    public void close() {
        // Only kind 1 closes the wrapped source; every other kind, including 0, returns without
        // doing anything.
        switch (kind) {
            case 1:
                ((UploadSource) source).close();
                return;
            default:
                return;
        }
    }
}
