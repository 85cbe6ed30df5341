package theme

import messaging.ui.MessagingHelpers
import themedto.ThemeColorsDto
import themes.ThemeColors

object ThemeMapper {
    /** The screens' colours from stored user colours; none when none are stored. */
    fun toTheme(colors: ThemeColorsDto?): ThemeColors? = MessagingHelpers.toThemeColors(colors)
}
