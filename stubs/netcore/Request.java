// Stands in for Cronet's UrlResponseInfo under the short name the Java request's runnables use: the served
// cronet-api type.
package netcore;

public abstract class Request extends org.chromium.net.UrlResponseInfo {
}
