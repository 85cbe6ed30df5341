/*
 * The four-argument constructor passes everything to WebView. Because onScrollChanged never calls
 * super, neither WebView's nor View's own scroll-change handling runs.
 */
package app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that ignores scroll change callbacks.
 */
public final class ScrollWebView extends WebView {
    public ScrollWebView(Context context, AttributeSet attrs, int style, int theme) {
        super(context, attrs, style, theme);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
    }
}
