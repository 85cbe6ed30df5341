// Stands in for Cronet's UrlRequest as the Cronet engine returns it, under the short name the code uses;
// hands on to the served org.chromium.net one.
package support;

public abstract class ImageComposables extends org.chromium.net.UrlRequest {
}
