package app.brilera

import android.content.Context
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.SharedPreferencesStorage

/** The conversation screen's composer text and draft form values are stored and read back after a restart. */
@RunWith(RobolectricTestRunner::class)
class StoredScreenStateTest {
    private fun storage() = SharedPreferencesStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("screen-state", Context.MODE_PRIVATE))

    @Test
    fun composerTextAndDraftFormReadBackAfterRestart() {
        val state = MessagingUIPersistence("c1", "half a sentence", mapOf("f1" to StoredForm("f1", mapOf("email" to "a@b.c"))))
        storage().set("c1", state, MessagingUIPersistence::class.java)
        assertEquals(state, storage().get("c1", MessagingUIPersistence::class.java))
    }

    @Test(expected = MissingFieldException::class)
    fun defaultsAreLeftOutAndTheConversationIdIsRequired() {
        val json = Json.encodeToString(MessagingUIPersistenceSerializer, MessagingUIPersistence("c2"))
        assertFalse(json.contains("composerText") || json.contains("forms"))
        assertEquals(MessagingUIPersistence("c2"), Json.decodeFromString(MessagingUIPersistenceSerializer, json))
        Json.decodeFromString(MessagingUIPersistenceSerializer, """{"composerText":"x"}""")
    }
}
