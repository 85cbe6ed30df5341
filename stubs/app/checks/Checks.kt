// Stand-in for Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics) under the name the code uses.
package app.checks

object Checks {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun ensure(value: Any?) {
        java.util.Objects.requireNonNull(value)
    }

    /** The same name serves Dagger's Preconditions.checkNotNullFromProvides: hands on to the served one. */
    @JvmStatic
    fun requireProvided(value: Any?) = dagger.internal.Preconditions.checkNotNullFromProvides(value)
}
