/*
 * Feeds one published payload straight into FayeConversationSubscriber.onMessage and checks which
 * store actions reach a recording ActionDispatcher. The client points at port 1 and is never
 * connected, so nothing goes over the network. The scope uses Dispatchers.Unconfined, which starts
 * launched work in the calling thread, so the recorded actions can be checked as soon as onMessage
 * returns.
 */
package com.brirolix.favbet

import app.actions.Action
import app.actions.ActionDispatcher
import app.actions.UserMergeReceived
import app.conversation.state.OperationResult
import app.data.FayeInMemoryDataSource
import app.faye.ConversationAddedEvent
import app.faye.FayeConversationSubscriber
import app.faye.MessageReceivedEvent
import app.model.FayeSettings
import app.model.MergeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import transport.client.FayeClient

/** The realtime subscriber turns what the server publishes into store actions. */
class RealtimeSubscriberTest {
    private val dispatched = ArrayList<Action>()
    /**
     * Records each action in order and always answers Success.
     */
    private val dispatcher = object : ActionDispatcher {
        override suspend fun dispatch(action: Action): OperationResult {
            dispatched.add(action)
            return OperationResult.Success(Unit)
        }
    }
    /**
     * The Json setup ignores unknown keys and leaves out null fields. The settings name app "app1"
     * and user "user1", which the channel path in the test matches.
     */
    private val subscriber = FayeConversationSubscriber(
        FayeClient("ws://127.0.0.1:1/faye"),
        dispatcher,
        CoroutineScope(Dispatchers.Unconfined),
        Json { ignoreUnknownKeys = true; explicitNulls = false },
        FayeInMemoryDataSource(FayeSettings(true, "app1", "user1")),
    )

    @Test
    fun publishedEventsBecomeActions() {
        subscriber.onMessage(
            "/sdk/apps/app1/appusers/user1",
            """{"events":[
                {"type":"message","conversation":{"id":"c1"},
                 "message":{"id":"m1","authorId":"a1","role":"business","received":1.5,"type":"text","text":"Hi"}},
                {"type":"conversation:added","conversation":{"id":"c2"}},
                {"type":"bogus"},
                {"type":"user:merge","conversation":{},
                 "data":{"survivingAppUser":{"_id":"u9","userId":"ext9"},"reason":"login"}}
            ]}""",
        )
        // Four events go in; the "bogus" type yields no action, so three come out in payload
        // order.
        assertEquals(3, dispatched.size)
        val received = dispatched[0] as MessageReceivedEvent
        assertEquals("c1", received.conversationId)
        assertEquals("Hi", received.message.text)
        assertEquals(ConversationAddedEvent("c2"), dispatched[1])
        // The merge action takes the surviving user's "_id" and "userId" and the event's "reason".
        assertEquals(UserMergeReceived(MergeData("u9", "ext9", "login")), dispatched[2])
    }
}
