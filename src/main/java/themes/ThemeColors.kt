package themes

/** The brand colours an integration's settings give the messaging screens, as "#RRGGBB" strings. */
data class ThemeColors(
    val primaryColor: String?,
    val onPrimaryColor: String?,
    val messageColor: String?,
    val onMessageColor: String?,
    val actionColor: String?,
    val onActionColor: String?,
    val inboundMessageColor: String?,
    val systemMessageColor: String?,
    val backgroundColor: String?,
    val onBackgroundColor: String?,
    val elevatedColor: String?,
    val notifyColor: String?,
    val successColor: String?,
    val dangerColor: String?,
    val onDangerColor: String?,
)
