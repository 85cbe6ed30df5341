// A string helper that the app's shrinker outlined under this short name: joins a Pigeon channel name and its suffix.
package y7

object PigeonUtils {
    @JvmStatic
    fun buildChannelName(name: String, suffix: String): String = name + suffix
}
