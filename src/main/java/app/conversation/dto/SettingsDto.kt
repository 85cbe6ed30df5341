package app.conversation.dto

import app.model.TypingSettings
import app.model.TypingSettingsSerializer
import kotlinx.serialization.Serializable

/** The settings a conversations response carries: whether typing indicators are on. */
@Serializable
internal data class SettingsDto(
    @Serializable(with = TypingSettingsSerializer::class) val typing: TypingSettings,
)
