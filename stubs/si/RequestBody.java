// Stand-in for OkHttp's RequestBody under its short name; hands on to the served okhttp3.RequestBody.
package si;

public abstract class RequestBody extends okhttp3.RequestBody {
}
