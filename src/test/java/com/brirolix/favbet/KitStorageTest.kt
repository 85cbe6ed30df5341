package com.brirolix.favbet

import app.actions.ConversationKitStorage
import app.actions.CreateUserResult
import app.actions.EffectResult
import app.actions.PushTokenPrepared
import app.conversation.state.ConversationKitResult
import app.conversation.state.OperationResult
import app.model.RepeatMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The kit's storage keeps its values across instances; an effect's OperationResult completes the store's result. */
@RunWith(RobolectricTestRunner::class)
class KitStorageTest {
    @Test
    fun storageKeepsClientIdPushTokenAndVisitType() {
        val context = RuntimeEnvironment.getApplication()
        val first = ConversationKitStorage(context)
        val clientId = first.getClientId()
        assertNull(first.getPushToken())
        assertNull(first.getVisitType())
        first.storePushToken("token-1")
        first.storeVisitType(RepeatMode.REPEAT)
        first.removeConversation("c1")

        val second = ConversationKitStorage(context)
        assertEquals(clientId, second.getClientId())
        assertEquals("token-1", second.getPushToken())
        assertEquals(RepeatMode.REPEAT, second.getVisitType())
    }

    @Test
    fun effectResultsCarryOperationResults() {
        val success = OperationResult.Success("v")
        val completed = EffectResult.Completed(result = success)
        assertTrue(completed.result is ConversationKitResult.Success)
        assertTrue(EffectResult.Completed(result = ConversationKitResult.Failure(IllegalStateException())).result is OperationResult.Failure)
        assertNull(CreateUserResult(OperationResult.Failure(IllegalStateException()), null).user)
        assertEquals("t", PushTokenPrepared("t").token)
    }
}
