// Stand-in for the web view plug-in's error log under its shrunk name.
package wf;

public final class h_2 {
    public static void l(String code, String message, String details) {
        android.util.Log.e("WebView", code + ": " + message + " " + details);
    }
}
