package n8

import messages.toMessageWithDefaultId

/** The realtime message mapping under its short names: h0 makes the received message of a delivered one. */
object o_2 {
    @JvmStatic
    internal fun h0(dto: app.conversation.dto.MessageDto): app.model.Message = dto.toMessageWithDefaultId()
}
