// Stand-in for the Kotlin stdlib's addSuppressed under the name the merged dispatcher uses.
package app.errors

object ExceptionHelper {
    @JvmStatic
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}
