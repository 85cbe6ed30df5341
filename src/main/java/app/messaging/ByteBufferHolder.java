/*
 * Provides two shared DownloadStatus subclass instances, both built by passing 9 to the superclass
 * constructor.
 */
package app.messaging;

import app.core.DownloadStatus;

public final class ByteBufferHolder extends DownloadStatus {

    public static final ByteBufferHolder LARGE_POOL = new ByteBufferHolder(9);

    public ByteBufferHolder(int smallPool) {
        super(smallPool);
    }

    /**
     * Built with the same argument, 9, as LARGE_POOL, so the two instances are constructed
     * identically.
     */
    public static final ByteBufferHolder SMALL_POOL = new ByteBufferHolder(9);

}
