// Stand-in for Kotlin's kotlin.coroutines.intrinsics.CoroutineSingletons under its short name (internal to the
// served library): its constants; the marker a suspension returns is the served COROUTINE_SUSPENDED.
package gg;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
