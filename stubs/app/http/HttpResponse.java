// Stand-in for OkHttp's Response as its exchange codec names it: holds the served response.
package app.http;

public final class HttpResponse {
  public final okhttp3.Response response;

  public HttpResponse(okhttp3.Response response) {
    this.response = response;
  }
}
