/*
 * Bridges a Flutter method channel named "recaptcha_enterprise" to the Android reCAPTCHA
 * Enterprise SDK. Engine attachment registers this object as the channel handler, and activity
 * attachment supplies the Application that client fetches need. "fetchClient" or "initClient"
 * stores a client in a shared field, and "execute" later reads that field to produce a token, so
 * one of the first two must succeed first. Each SDK call runs in a coroutine on the plugin scope
 * and answers through the channel result, either with a success value or with the FL_INIT_FAILED
 * or FL_EXECUTE_FAILED error code.
 */
package recaptcha

import android.app.Application

import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class RecaptchaEnterprisePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private var application: Application? = null
    /**
     * Client fetches and executes run on Dispatchers.Main, so replies are sent on the main thread.
     * Pending jobs are cancelled when the engine detaches.
     */
    private val scope =
        CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Holds the most recently fetched client; each successful fetch overwrites it, and "execute"
     * uses whatever is stored here.
     */
    private var client: RecaptchaClient? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Only the application is taken from the host activity. It is only set here, so any call
        // made before the activity attaches replies "No application registered".
        application = binding.activity.application
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "recaptcha_enterprise")
        channel.setMethodCallHandler(this)
    }

    /**
     * These activity callbacks are empty, so the application set on first attachment is kept
     * across configuration changes and after the activity detaches.
     */
    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}

    override fun onDetachedFromActivity() {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is removed and pending jobs are cancelled. The client and application stay set.
        channel.setMethodCallHandler(null)
        scope.coroutineContext.cancelChildren()
    }
    /**
     * Every branch replies exactly once, either synchronously for missing input or later from a
     * coroutine; unknown method names get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "fetchClient" -> {
                application?.also { app ->
                    val siteKey: String? = call.argument<String>("siteKey");
                    siteKey?.let {
                        scope.launch {
                            try {
                                // Failures other than RecaptchaException are not caught here, so
                                // only that type produces the FL_INIT_FAILED reply.
                                client = Recaptcha.fetchClient(application = app, siteKey = it);
                                // Replies with the decimal hash code of the new client rather than
                                // a fixed string.
                                result.success(client.hashCode().toString());
                            } catch (e: RecaptchaException) {
                                result.error("FL_INIT_FAILED", "Can't create client: $e", null)
                            }
                        }

                    } ?: result.error("FL_INIT_FAILED", "Missing siteKey", null)

                } ?: result.error("FL_INIT_FAILED", "No application registered", null)
            }
            "initClient" ->{
                application?.also { app ->
                    val siteKey = call.argument<String>("siteKey")
                    // The timeout arrives as a Double and toLong truncates it, so 10000.9 becomes
                    // 10000; when absent, the overload without a timeout is used.
                    val timeout = call.argument<Double>("timeout")
                    if (siteKey != null) {
                        scope.launch {
                            try {
                                siteKey.let {
                                    client = if (timeout != null) Recaptcha.fetchClient(app, siteKey = it, timeout.toLong()) else Recaptcha.fetchClient(app, siteKey = it)
                                }
                                result.success("Success");
                            } catch (e:RecaptchaException){
                                // Unlike "fetchClient", this error message omits the exception
                                // text.
                                result.error("FL_INIT_FAILED", "Can't create client", null)
                            }
                        }
                    } else result.error("FL_INIT_FAILED", "Missing siteKey", null)

                } ?: result.error("FL_INIT_FAILED", "No application registered", null)
            }
            "execute" -> {
                // The client is checked before the application, so with neither set the reply is
                // "Initialize client first".
                client?.let {
                    application?.let {
                        var action: RecaptchaAction;
                        val value: String? = call.argument("action");
                        // "login" and "signup" map to the SDK's predefined actions, and any other
                        // string becomes a custom action, e.g. "checkout" gives
                        // RecaptchaAction("checkout"); the return after a missing action leaves
                        // onMethodCall without launching anything.
                        action = if(value == null){
                            result.error("FL_EXECUTE_FAILED", "Missing action", null);
                            return;
                        } else {
                            when(value){
                                "login" -> RecaptchaAction.LOGIN;
                                "signup" -> RecaptchaAction.SIGNUP;
                                else -> RecaptchaAction(value);
                            }
                        }
                        val timeout = call.argument<Double>("timeout")
                        scope.launch {
                            try {
                                // The client field is read when the coroutine runs, so a fetch
                                // that completes in between changes which client executes.
                                val rcToken = if (timeout != null) client!!.execute(action, timeout.toLong()) else client!!.execute(action);
                                result.success(rcToken);
                            } catch (e: RecaptchaException) {
                                result.error("FL_EXECUTE_FAILED", "Unexpected error: ${e}", null)
                            }
                        }
                    } ?: result.error("FL_INIT_FAILED", "No application registered", null)
                } ?: result.error("FL_EXECUTE_FAILED", "Initialize client first", null)

            }
            else -> {
                result.notImplemented()
            }
        }
    }


}
