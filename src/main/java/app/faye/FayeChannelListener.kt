/*
 * Turns the Faye server event that confirms one message id into the result of a suspended call.
 * Incoming messages are parsed as JSON, and each entry of their events array is decoded into a
 * FayeEventDto. A matching "message" event resumes continuation with its MessageDto. An
 * "upload:failed" event for that id, a parse failure, an unsubscribe, a disconnect or a client
 * error resumes it with an exception. Each of these paths removes this listener from fayeClient
 * before resuming. Subscribe and close callbacks leave the wait running.
 */
package app.faye

import app.conversation.dto.MessageDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import transport.bayeux.FayeClientError

/** Faye listener that completes [continuation] once the message with [requestId] arrives, or fails it on errors. */
internal class FayeChannelListener(
    private val client: FayeConversationSubscriber,
    private val continuation: kotlin.coroutines.Continuation<MessageDto?>,
    private val requestId: String,
) : Matcher2 {
    override fun onSubscribed(channel: String) { }

    override fun onUnsubscribed(channel: String) {
        client.fayeClient.removeListener(this)
        continuation.resumeWithException(
            IllegalStateException("Faye client unsubscribed from channel")
        )
    }

    override fun onClose() { }

    override fun onError(fayeClientError: FayeClientError, exception: Throwable?) {
        fayeClientError.name
        client.fayeClient.removeListener(this)
        continuation.resumeWithException(
            IllegalStateException("Faye client listener error")
        )
    }

    override fun onDisconnected() {
        client.fayeClient.removeListener(this)
        continuation.resumeWithException(
            IllegalStateException("Faye disconnected from server")
        )
    }

    override fun onMessage(channel: String, message: String) {
        // A message without an events array, or with an empty one, is ignored and the wait goes
        // on. Each event is examined in turn.
        val events = try {
            // Malformed JSON, or an "events" value that is not an array, throws here and ends the
            // wait with that exception.
            client.json.parseToJsonElement(message).jsonObject["events"]?.jsonArray ?: return
        } catch (e: Exception) {
            client.fayeClient.removeListener(this)
            continuation.resumeWithException(e)
            return
        }
        for (element in events) {
            val parsed = try {
                val event = element.jsonObject
                // The raw object is kept alongside the DTO so that the upload-failure branch can
                // read data.messageId from it.
                event to client.json.decodeFromString(FayeEventDto.serializer(), event.toString())
            } catch (e: Exception) {
                client.fayeClient.removeListener(this)
                continuation.resumeWithException(e)
                return
            }
            val (event, eventDto) = parsed
            val type = eventDto.type
            val eventMessage = eventDto.message
            val isMessage = type == "message"
            try {
                val target = requestId
                // Both the type and the id must match; an unrelated message lets the loop go on to
                // the next event.
                if (isMessage && eventMessage?.id == target) {
                    client.fayeClient.removeListener(this)
                    continuation.resume(eventMessage)
                    return
                }
                if (type == "upload:failed") {
                    var failedMessageId: String? = null
                    try {
                        val data = event["data"]
                        if (data != null) {
                            val idElement = data.jsonObject["messageId"]
                            if (idElement != null) {
                                // toString on a JSON string keeps its quotes, so "\"m1\"" is
                                // trimmed to m1.
                                failedMessageId = idElement.toString().trim('"')
                            }
                        }
                    } catch (e: SerializationException) { }
                    // If data or messageId is absent, failedMessageId stays null and can never
                    // equal the non-null requestId.
                    if (failedMessageId == target) {
                        client.fayeClient.removeListener(this)
                        continuation.resumeWithException(
                            UnsupportedOperationException("Failed to upload file")
                        )
                        return
                    }
                }
            } catch (e: Exception) {
                // Any other failure while checking an event ends the wait with that exception.
                client.fayeClient.removeListener(this)
                continuation.resumeWithException(e)
                return
            }
        }
    }
}
