// Stand-in for okio's Sink as OkHttp's exchange codec names it; hands on to the served okio.
package app.io;

public interface Connection extends okio.Sink {}
