// Stands in for Cronet's UploadDataProvider as the Cronet pieces call it (length, read, rewind, close
// reporting through a netcore.UploadCallback); the served org.chromium.net class names its members otherwise.
package netapi;

import java.io.Closeable;
import java.nio.ByteBuffer;

import netcore.UploadCallback;

public abstract class UploadSource implements Closeable {
    public abstract long length();

    public abstract void read(UploadCallback callback, ByteBuffer buffer);

    public abstract void rewind(UploadCallback callback);

    @Override
    public void close() {
    }
}
