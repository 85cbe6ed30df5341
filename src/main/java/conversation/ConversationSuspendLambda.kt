package conversation

import android.content.Context
import app.bootstrap.SdkBootstrap
import kotlinx.coroutines.CoroutineScope
import messaging.ui2.ConversationFragment
import settings.ConversationSettings
import theme.ThemeMapper
import themes.ThemeColors
import usercolors.UserColors

/** The conversation screen's theme job (kind 0): reads the host's stored colours into the fragment. */
class ConversationSuspendLambda(private val fragment: ConversationFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (light, dark) = hostColors(fragment.requireContext(), fragment.messagingSettings)
        fragment.userLightColors = light
        fragment.userDarkColors = dark
    }

    companion object {
        /** The host's stored light and dark colours for [settings]' integration (the image viewer's too). */
        suspend fun hostColors(context: Context, settings: ConversationSettings): Pair<ThemeColors?, ThemeColors?> {
            val colors = SdkBootstrap.loadUserColors(context, settings.id, true) as UserColors?
            return ThemeMapper.toTheme(colors?.light) to ThemeMapper.toTheme(colors?.dark)
        }
    }
}
