// Stand-in for AndroidX Credentials' Play services provider (compiled into the app; not served)'s outlined lambdas: a request's error or result goes to its callback.
package androidx.credentials.playservices;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(t3.c_2 callback, Exception error) {
        callback.b(error);
    }

    public static void $r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(t3.c_2 callback, kotlin.jvm.internal.i0_2 result) {
        callback.b(result.d);
    }
}
