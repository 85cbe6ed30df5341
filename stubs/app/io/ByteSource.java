// Stand-in for okio's Source as OkHttp's exchange codec names it; hands on to the served okio.
package app.io;

public interface ByteSource extends okio.Source {}
