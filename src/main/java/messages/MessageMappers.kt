package messages

import app.conversation.dto.MessageDto
import app.model.Message
import messaging.ui.MessagingHelpers
import java.util.Date

/**
 * A message the server echoes back for one this client sent: its created time is [sendTime] and
 * its local id is the temporary id the client gave it, so the pending copy can be matched. The
 * mapping is the messaging helpers' (each content kind to its body).
 */
internal fun MessageDto.toMessage(sendTime: Date?, localId: String): Message =
    MessagingHelpers.toMessage(this, sendTime, localId)

/** A message received from the server: its local id is the source session id, else the server id. */
internal fun MessageDto.toMessageWithDefaultId(): Message = MessagingHelpers.toReceivedMessage(this)
