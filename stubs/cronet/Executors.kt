// Stand-in for AndroidX WebKit's API 28 helper: the class loader of the WebView implementation.
package cronet

import android.webkit.WebView

object Executors {
    @JvmStatic
    fun webViewClassLoader(): ClassLoader = WebView.getWebViewClassLoader()
}
