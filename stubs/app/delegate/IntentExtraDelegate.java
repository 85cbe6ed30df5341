// Stand-in for OkHttp's RealConnection as its exchange codec names it; the served Connection interface.
package app.delegate;

public interface IntentExtraDelegate extends okhttp3.Connection {}
