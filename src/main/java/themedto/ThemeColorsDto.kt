package themedto

import kotlinx.serialization.Serializable

/** The brand colours in an integration's settings, as the server sends them ("#RRGGBB"). */
@Serializable
data class ThemeColorsDto(
    val primaryColor: String? = null,
    val onPrimaryColor: String? = null,
    val messageColor: String? = null,
    val onMessageColor: String? = null,
    val actionColor: String? = null,
    val onActionColor: String? = null,
    val inboundMessageColor: String? = null,
    val systemMessageColor: String? = null,
    val backgroundColor: String? = null,
    val onBackgroundColor: String? = null,
    val elevatedColor: String? = null,
    val notifyColor: String? = null,
    val successColor: String? = null,
    val dangerColor: String? = null,
    val onDangerColor: String? = null,
)
