package com.brirolix.favbet

import android.content.Context
import app.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.PersistedUserStore
import store.SharedPreferencesStorage
import app.flow.FieldStorage
import app.flow.clearTags
import app.flow.readTags
import kotlinx.serialization.json.Json
import org.junit.Assert.assertNull

/** The persisted user and the metadata tags go to storage and read back from it. */
@RunWith(RobolectricTestRunner::class)
class PersistedUserTest {
    @Test
    fun savedUserReadsBack() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("persisted", Context.MODE_PRIVATE)
        val storage = SharedPreferencesStorage(prefs)
        PersistedUserStore(storage).savePersistedUser(User("u1", firstName = "Ann", jwt = "j"))
        assertEquals(User("u1", firstName = "Ann", jwt = "j"), storage.get("PERSISTED_USER", User::class.java))
    }

    @Test
    fun tagsReadBackAndClear() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fields", Context.MODE_PRIVATE)
        val fields = FieldStorage(SharedPreferencesStorage(prefs), Json)
        fields.tags = "[\"a\",\"b\"]"
        assertEquals(listOf("a", "b"), fields.readTags())
        fields.clearTags()
        assertNull(fields.readTags())
    }
}
