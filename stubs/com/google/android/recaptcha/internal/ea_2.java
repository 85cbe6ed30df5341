// Stands in for Cronet's UrlRequest.Callback under the short name and package the Cronet pieces use; hands on to
// the served org.chromium.net one.
package com.google.android.recaptcha.internal;

public abstract class ea_2 extends org.chromium.net.UrlRequest.Callback {
}
