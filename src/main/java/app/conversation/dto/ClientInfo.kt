package app.conversation.dto

import kotlinx.serialization.Serializable

/** What a client tells the server about the app, the SDK and the device it runs on. */
@Serializable
data class ClientInfo(
    val apiClientId: String? = null,
    val apiClientName: String? = null,
    val apiClientVersion: String? = null,
    val deviceName: String? = null,
    val deviceSystemName: String? = null,
    val appInstaller: String? = null,
    val carrier: String? = null,
    val language: String? = null,
)
