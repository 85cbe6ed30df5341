/*
 * Answers channel messages about device authentication, choosing the operation from the message
 * number fixed at construction rather than from the call. Numbers 0 to 3 are queries answered at
 * once with a one-element list, or with a three-element error list if anything throws. Any other
 * number starts an authentication flow whose result arrives later through an AuthCallback. Before
 * starting, authenticate rejects the request when a flow is running, no usable FragmentActivity
 * exists or no credentials are set up, then marks the plugin busy, stores the flow on it and
 * registers the flow for lifecycle events.
 */
package app.localauth

import android.app.Activity
import android.app.KeyguardManager
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import auth.signin.AuthCallback
import handlers.MethodHandler
import messaging.UrlHandler
import messaging.ui.MessagingHelpers
import replies.ReplyChannel
import support.ErrorDetails
import cronet.DispatchTask

public class LocalAuthHandler(
    private val plugin: AuthApi,
    private val message: Int,
) : MethodHandler {

    /**
     * Handles a message from the channel and sends the answer through [replyChannel].
     *
     * @param methodCall The message arguments.
     * @param replyChannel The channel the answer is sent to.
     */
    override fun handle(methodCall: Any?, replyChannel: ReplyChannel) {
        // methodCall is read only in the else branch; the four queries ignore it.
        when (message) {
            0 -> {
                val result: List<Any?> = try {
                    val authPlugin = plugin as AuthPlugin
                    val manager: KeyguardManager? = authPlugin.keyguardManager
                    // Without a keyguard manager or a secure device, support falls back to a
                    // status of 0 for 255; a null handler yields false.
                    val supported: Boolean = if (manager == null || !manager.isDeviceSecure) {
                        authPlugin.notificationHandler?.statusFor(255) == 0
                    } else {
                        true
                    }
                    listOf(supported)
                } catch (exception: Throwable) {
                    // Error reply: a description, the exception text, then its cause and stack
                    // trace.
                    listOf(
                        ErrorDetails.describe("exception", exception),
                        exception.toString(),
                        ErrorDetails.concat("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
                    )
                }
                replyChannel.reply(result)
            }
            1 -> {
                val result: List<Any?> = try {
                    val handler = (plugin as AuthPlugin).notificationHandler
                    // A null handler gives false; otherwise any status except 12 counts as true.
                    listOf(handler != null && handler.statusFor(255) != 12)
                } catch (exception: Throwable) {
                    listOf(
                        ErrorDetails.describe("exception", exception),
                        exception.toString(),
                        ErrorDetails.concat("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
                    )
                }
                replyChannel.reply(result)
            }
            2 -> {
                val result: List<Any?> = try {
                    listOf((plugin as AuthPlugin).isAvailable())
                } catch (exception: Throwable) {
                    listOf(
                        ErrorDetails.describe("exception", exception),
                        exception.toString(),
                        ErrorDetails.concat("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
                    )
                }
                replyChannel.reply(result)
            }
            3 -> {
                val result: List<Any?> = try {
                    val handler = (plugin as AuthPlugin).notificationHandler
                    // With no handler the reply is a list holding null; otherwise the list holds
                    // WEAK, STRONG, both or neither, depending on which status checks return 0.
                    val strengths: ArrayList<AuthClassification>? = if (handler == null) {
                        null
                    } else {
                        val list = ArrayList<AuthClassification>()
                        if (handler.statusFor(255) == 0) {
                            list.add(AuthClassification.WEAK)
                        }
                        if (handler.statusFor(15) == 0) {
                            list.add(AuthClassification.STRONG)
                        }
                        list
                    }
                    listOf(strengths)
                } catch (exception: Throwable) {
                    listOf(
                        ErrorDetails.describe("exception", exception),
                        exception.toString(),
                        ErrorDetails.concat("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
                    )
                }
                replyChannel.reply(result)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val listOfOptions: List<Any?> = methodCall as List<Any?>

                // Index 0 must be AuthOptions and index 1 AuthStrings; a failed cast here is not
                // caught, so it propagates out of handle instead of becoming an error reply.
                val authOptions: AuthOptions = listOfOptions[0] as AuthOptions
                val authStrings: AuthStrings = listOfOptions[1] as AuthStrings

                val callback = AuthCallback(replyChannel, 4)
                authenticate(authOptions, authStrings, callback)
            }
        }
    }


    private fun authenticate(
        authOptions: AuthOptions,
        authStrings: AuthStrings,
        callback: AuthCallback
    ) {
        // Wraps a code and message in an AuthResult and passes it to
        // MessagingHelpers.notifyResult.
        fun AuthCallback.res(code: AuthCode, message: String?) {
            MessagingHelpers.notifyResult(this, AuthResult(code, message))
        }

        val authPlugin = plugin as AuthPlugin

        // Refuses a second request while one is still running.
        if (authPlugin.inProgress.get()) {
            callback.res(AuthCode.ALREADY_IN_PROGRESS,null)
            return
        }

        val activity: Activity? = authPlugin.activity
        if (activity == null || activity.isFinishing) {
            callback.res(AuthCode.NO_ACTIVITY,null)
            return
        }
        if (activity !is FragmentActivity) {
            callback.res(AuthCode.NOT_FRAGMENT_ACTIVITY,null)
            return
        }

        // Same test as the message 0 query: a secure keyguard, or a status of 0 for 255.
        val canAuthenticate: Boolean = when {
            authPlugin.keyguardManager?.isDeviceSecure == true -> true
            authPlugin.notificationHandler?.statusFor(255) == 0 -> true
            else -> false
        }
        if (!canAuthenticate) {
            callback.res(AuthCode.NO_CREDENTIALS,null)
            return
        }

        // Set only after every early exit has passed, so a rejected request never leaves the flag
        // set; nothing here clears it.
        authPlugin.inProgress.set(true)

        val messageCallback = DispatchTask(authPlugin, callback, 1)

        // The device credential button is offered only when not biometricOnly; from API 30 it
        // depends on a status of 0 for 32768, earlier on a secure keyguard.
        val useDeviceCredentialsButton: Boolean = ! authOptions.biometricOnly && (
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                authPlugin.notificationHandler?.statusFor(32768) == 0
            else
                authPlugin.keyguardManager?.isDeviceSecure == true
            )

        val lifecycle = authPlugin.lifecycle
        val flow = AuthFlow(lifecycle, activity, authOptions, authStrings, messageCallback, useDeviceCredentialsButton)
        // The flow is stored on the plugin before it is registered and started.
        authPlugin.currentFlow = flow

        // Without a lifecycle, the flow is registered as the application's activity lifecycle
        // callbacks.
        if (lifecycle != null) {
            lifecycle.a(flow)
        } else {
            activity.application.registerActivityLifecycleCallbacks(flow)
        }

        // The handler is attached to the flow before start is called with the flow's request.
        val urlHandler: UrlHandler = UrlHandler(activity, flow.listener, flow)
        flow.urlHandler = urlHandler
        urlHandler.start(flow.request)
    }
}
