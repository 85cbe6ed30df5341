// Stands in for Cronet's UploadDataSink as the Cronet pieces call it: an upload source reports a finished
// read or rewind here.
package netcore;

public abstract class UploadCallback {
    public abstract void onReadSucceeded();

    public abstract void onRewindSucceeded();
}
