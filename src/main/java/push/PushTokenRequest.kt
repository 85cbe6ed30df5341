package push

import app.conversation.dto.ClientDto
import kotlinx.serialization.Serializable

/** Body of registering the device's push token for the user's client. */
@Serializable
internal data class PushTokenRequest(
    val token: String,
    val integrationId: String?,
    val deviceName: String?,
    val client: ClientDto,
)
