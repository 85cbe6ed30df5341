package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a message action ([BaseContentPayload]): a button or link attached to a message. */
@Serializable
enum class ActionType {
    @SerialName("buy") BUY,
    @SerialName("link") LINK,
    @SerialName("locationRequest") LOCATION_REQUEST,
    @SerialName("postback") POSTBACK,
    @SerialName("reply") REPLY,
    @SerialName("share") SHARE,
    @SerialName("webview") WEBVIEW,
}
