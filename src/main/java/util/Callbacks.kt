package util

import auth.AuthCallback
import messaging.ui.MessagingHelpers

/** Hands a sign-in failure value to the pending authorization callback, as the handler's success path does. */
object Callbacks {
    @JvmStatic
    fun deliverError(callback: AuthCallback, error: Any?) = MessagingHelpers.notifyResult(callback, error)
}
