// Stand-in for OkHttp's Response.Builder as its exchange codec names it; the served builder.
package app.http;

public class HttpResponseBuilder extends okhttp3.Response.Builder {}
