// Stand-in for a constant of the adapter-delegates library (compiled into the app) that its manager reads.
package constants

object Constants {
    const val value: Int = Int.MAX_VALUE - 1

    /** Kotlin's Unit as the shrunk lambdas read it. */
    @JvmField
    val DEFAULT = Unit
}
