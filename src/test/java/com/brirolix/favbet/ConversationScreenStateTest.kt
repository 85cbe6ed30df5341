package com.brirolix.favbet

import action.ConversationScreenAction
import app.conversationscreen.LoadingStatus
import app.messagelog.LoadMoreStatus
import app.messagelog.TypingUser
import app.model.SourceType
import banner.NoWaitTimeBanner
import messaging.ui2.ConversationScreenState
import messaging.ui2.FormFocusChanged
import messaging.ui2.SendTextMessage
import messaging.ui2.StartEvent
import messaging.ui2.TypingStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationScreenStateTest {

    @Test
    fun screenStateDefaultsAndScreenEvents() {
        val state = ConversationScreenState()
        assertEquals(TypingUser.None, state.typingUser)
        assertEquals(LoadingStatus.IDLE, state.status)
        assertEquals(LoadMoreStatus.NONE, state.loadMoreStatus)
        assertEquals(NoWaitTimeBanner, state.waitTimeBannerType)
        assertTrue(state.gallerySupported && state.cameraSupported)
        assertFalse(state.isAttachmentsEnabled)

        val typing = state.copy(typingUser = TypingUser.User("Ann"), status = LoadingStatus.SUCCESS)
        assertEquals("Ann", (typing.typingUser as TypingUser.User).name)
        assertEquals(state.messagingTheme, typing.messagingTheme)

        val events: List<ConversationScreenAction> = listOf(
            SendTextMessage("hi", null, emptyMap(), "c1", SourceType.values().first()),
            StartEvent.INSTANCE,
            FormFocusChanged(true),
        )
        assertEquals(SendTextMessage("hi", null, emptyMap(), "c1", SourceType.values().first()), events[0])
        assertEquals(FormFocusChanged(true), events[2])
        assertEquals(TypingStart("c1"), TypingStart("c1"))
    }
}
