package com.brirolix.favbet

import android.app.Activity
import android.content.Intent
import app.errors.ErrorMapper
import auth.signin.AuthorizationErrorType
import auth.signin.AuthorizationFailure
import auth.signin.GoogleSignInPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInPluginTest {
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    private val plugin = StartDriver.engine(main).plugins.plugins.filterIsInstance<GoogleSignInPlugin>().single()

    private fun deliverAuthorizationResult() {
        val request = Intent("favbet.test.AUTHORIZE")
        main.startActivityForResult(request, 53294)
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, Intent())
    }

    @Test
    fun authorizationResultOfACancellingUserGoesToThePendingCallback() {
        assertSame(main, plugin.handler.activity)
        assertEquals(false, StartDriver.engine(main).plugins.onActivityResult(53294, Activity.RESULT_OK, null))
        val replies = ArrayList<Any?>()
        plugin.handler.pendingResult = ErrorMapper({ replies.add(it) }, 4)
        deliverAuthorizationResult()
        val failure = (replies.single() as List<*>).single() as AuthorizationFailure
        assertEquals(AuthorizationErrorType.API_EXCEPTION, failure.type)
        assertEquals("16: The user cancelled the authorization.", failure.message)
        assertNull(plugin.handler.pendingResult)
        assertEquals(false, StartDriver.engine(main).plugins.onActivityResult(1, Activity.RESULT_OK, null))
    }
}
