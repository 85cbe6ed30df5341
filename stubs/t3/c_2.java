// Stand-in for AndroidX Credentials' Play services provider (compiled into the app; served, but a sign-in service: a plain stand-in)'s request callback under its shrunk name: an error ([b]) or a result.
package t3;

public interface c_2 {
    void b(Object error);

    void onResult(j_2 result);
}
