package usercolors

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import store.UserColorsStore
import themedto.ThemeColorsDto

/** The colours a host set for the messaging screens, light and dark, as they are stored. */
@Serializable
data class UserColors(val light: ThemeColorsDto? = null, val dark: ThemeColorsDto? = null)

/** A task on the stored user colours: kind 1 reads them (null when none), kind 0 drops them. */
class UserColorsTask(private val store: UserColorsStore, private val colors: UserColors?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> store.storage.set(KEY, colors, UserColors::class.java)
        else -> store.storage.get(KEY, UserColors::class.java)
    }

    private companion object {
        const val KEY = "user_colors"
    }
}
