// Stand-in for Kotlin's kotlin.coroutines.intrinsics.CoroutineSingletons under its short name (internal to the
// served library): the marker a suspension returns, which is the served COROUTINE_SUSPENDED itself.
package gg;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {}
}
