// Stand-in for OkHttp's Request as its exchange codec names it: holds the served request.
package app.mapping;

public final class MessageLogEntryMapper {
  public final okhttp3.Request request;

  public MessageLogEntryMapper(okhttp3.Request request) {
    this.request = request;
  }
}
