// Stand-in for Kotlin's kotlin.coroutines.intrinsics.CoroutineSingletons under its short name. Kotlin's enum cannot
// be extended, so this names its constants only; a coroutine's own suspension marker stays Kotlin's.
package gg;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
