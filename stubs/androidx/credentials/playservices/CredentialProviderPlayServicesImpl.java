// Stand-in for AndroidX Credentials' Play services provider (compiled into the app; served, but a sign-in service: a plain stand-in)'s outlined lambdas: a request's error or result goes to its callback (the last two post it to the request's executor).
package androidx.credentials.playservices;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(t3.c_2 callback, Exception error) {
        callback.b(error);
    }

    public static void $r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(t3.c_2 callback, kotlin.jvm.internal.i0_2 result) {
        callback.b(result.d);
    }

    public static void $r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE(Exception error, Executor executor, t3.c_2 callback) {
        executor.execute(() -> $r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(callback, error));
    }

    public static void $r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA(Executor executor, t3.c_2 callback, kotlin.jvm.internal.i0_2 result) {
        executor.execute(() -> $r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(callback, result));
    }
}
