package messages

import app.conversation.dto.MessageDto
import app.model.Message
import messaging.ui.MessagingHelpers
import java.util.Date

/** A message the server echoes back for one this client sent, stamped with [sendTime] and the client's [localId]. */
internal fun MessageDto.toMessage(sendTime: Date?, localId: String): Message = MessagingHelpers.toMessage(this, sendTime, localId)

/** A message received from the server. */
internal fun MessageDto.toMessageWithDefaultId(): Message = MessagingHelpers.toReceivedMessage(this)
