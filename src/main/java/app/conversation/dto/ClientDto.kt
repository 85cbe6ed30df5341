/*
 * Describes a client as a serializable record. The secondary constructor sets platform to
 * "android" and leaves status, lastSeen and displayName null.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

/**
 * Properties with a default value may be left out of the input when decoding.
 */
@Serializable
data class ClientDto(
    val id: String,
    val status: String? = null,
    val lastSeen: String? = null,
    val platform: String,
    val integrationId: String,
    val pushNotificationToken: String?,
    val appVersion: String?,
    val displayName: String? = null,
    val info: ClientInfo? = null
) {
    // Client on the Android platform
    constructor(
        id: String,
        integrationId: String,
        pushNotificationToken: String?,
        appVersion: String?,
        info: ClientInfo?
    ) : this(id, null, null, "android", integrationId, pushNotificationToken, appVersion, null, info)
}
