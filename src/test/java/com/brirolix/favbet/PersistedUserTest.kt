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

/** The persisted user goes to storage as JSON and reads back from it. */
@RunWith(RobolectricTestRunner::class)
class PersistedUserTest {
    @Test
    fun savedUserReadsBack() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("persisted", Context.MODE_PRIVATE)
        val storage = SharedPreferencesStorage(prefs)
        PersistedUserStore(storage).savePersistedUser(User("u1", firstName = "Ann", jwt = "j"))
        assertEquals(User("u1", firstName = "Ann", jwt = "j"), storage.get("PERSISTED_USER", User::class.java))
    }
}
