package conversation

import app.bootstrap.SdkBootstrap
import kotlinx.coroutines.CoroutineScope
import messaging.ui2.ConversationFragment
import theme.ThemeMapper
import usercolors.UserColors

/** The conversation screen's theme job (kind 0): reads the host's stored colours into the fragment. */
class ConversationSuspendLambda(private val fragment: ConversationFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val colors = SdkBootstrap.loadUserColors(fragment.requireContext(), fragment.messagingSettings.id, true) as UserColors?
        fragment.userLightColors = ThemeMapper.toTheme(colors?.light)
        fragment.userDarkColors = ThemeMapper.toTheme(colors?.dark)
    }
}
