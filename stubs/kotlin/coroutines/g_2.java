// Stand-in for the Kotlin stdlib's EmptyCoroutineContext under its shrunk name: d is the instance.
package kotlin.coroutines;

public final class g_2 {
    private g_2() {}

    public static final CoroutineContext d = EmptyCoroutineContext.INSTANCE;
}
