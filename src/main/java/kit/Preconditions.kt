package kit

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import lm.MessagingTheme
import settings.ConversationSettings
import themes.ThemeColors

/** What the messaging screens are drawn with before they show. */
object Preconditions {
    /**
     * The screens' theme: the host's [light] or [dark] colours (as the device's night mode picks) over the default
     * one; a colour that is absent or not "#RRGGBB" keeps the default's.
     */
    fun buildTheme(context: Context, settings: ConversationSettings, light: ThemeColors?, dark: ThemeColors?): MessagingTheme {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val colors = (if (night) dark else light) ?: return MessagingTheme.DEFAULT
        val base = MessagingTheme.DEFAULT
        fun color(value: String?, default: Int) = try { if (value == null) default else Color.parseColor(value) } catch (_: IllegalArgumentException) { default }
        return base.copy(
            primaryColor = color(colors.primaryColor, base.primaryColor),
            onPrimaryColor = color(colors.onPrimaryColor, base.onPrimaryColor),
            messageColor = color(colors.messageColor, base.messageColor),
            onMessageColor = color(colors.onMessageColor, base.onMessageColor),
            actionColor = color(colors.actionColor, base.actionColor),
            onActionColor = color(colors.onActionColor, base.onActionColor),
            inboundMessageColor = color(colors.inboundMessageColor, base.inboundMessageColor),
            backgroundColor = color(colors.backgroundColor, base.backgroundColor),
            onBackgroundColor = color(colors.onBackgroundColor, base.onBackgroundColor),
            surfaceColor = color(colors.elevatedColor, base.surfaceColor),
            successColor = color(colors.successColor, base.successColor),
            dangerColor = color(colors.dangerColor, base.dangerColor),
        )
    }
}
