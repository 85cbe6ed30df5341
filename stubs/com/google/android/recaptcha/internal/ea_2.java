// Stands in for Cronet's UrlRequest.Callback under the short name the Cronet pieces use (the decompiler
// placed it in this package); hands on to the served org.chromium.net one.
package com.google.android.recaptcha.internal;

public abstract class ea_2 extends org.chromium.net.UrlRequest.Callback {
}
