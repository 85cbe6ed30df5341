/*
 * Gives native objects identifiers in an instance manager and tells Dart about them over Pigeon
 * channels whose names start with PREFIX. When the [manager] codec meets an SslCertificate,
 * SslCertificate.DName or X509Certificate, it first calls newInstance, which adds the object to
 * the instance manager and sends its identifier to `TYPE.pigeon_newInstance`. A WebView is
 * accepted without any announcement. Once ignoreCallsToDart is set, which the plug-in does on
 * detach, no new messages go to Dart.
 */
package webview

import android.net.http.SslCertificate
import android.webkit.WebView
import app.actions.FlexibleHolder
import cf.MessageSender
import cf.StandardMessageCodec
import cg.Result
import geocoding.InstanceManager
import geocoding.ProxyApiCodec
import geocoding2.ErrorLoggingFunction
import geocoding2.PigeonException
import java.security.cert.X509Certificate
import lifecycle.viewmodel.Dispatcher

/**
 * The web view plug-in's Pigeon ProxyApi registrar: its instance manager (what it provides) and the codec ([manager])
 * that passes its native objects to Dart by identifier, announcing each new one with `TYPE.pigeon_newInstance [ID]`.
 */
class WebViewRegistrar(private val messenger: MessageSender) : FlexibleHolder {
    @JvmField
    var ignoreCallsToDart = false

    /**
     * The callback receives an identifier and asks Dart to drop its strong reference to it, unless
     * calls to Dart are being ignored.
     */
    @JvmField
    val instanceManager = InstanceManager { identifier ->
        if (!ignoreCallsToDart) channel("PigeonInternalInstanceManager.removeStrongReference", StandardMessageCodec.INSTANCE).send(listOf(identifier))
    }

    override val manager: cf.MessageCodec<Any?> = ProxyApiCodec(instanceManager) { value ->
        when (value) {
            is SslCertificate -> newInstance(value, "SslCertificate", 19)
            is SslCertificate.DName -> newInstance(value, "SslCertificateDName", 17)
            is X509Certificate -> newInstance(value, "X509Certificate", 14)
            // Any value that is not one of these certificate types and not a WebView makes the
            // callback return false.
            !is WebView -> return@ProxyApiCodec false
        }
        true
    }

    /**
     * The held value is the instance manager itself.
     */
    override fun get(): Any = instanceManager

    private fun channel(name: String, codec: cf.MessageCodec<Any?>) = Dispatcher(messenger, PREFIX + name, codec, null, 4)

    private fun newInstance(value: Any, type: String, logKind: Int) {
        val callback = ErrorLoggingFunction(value, logKind)
        // While calls are ignored, nothing is sent, and the callback gets an ignore-calls failure
        // at once.
        if (ignoreCallsToDart) {
            callback.invoke(Result.failure<Unit>(PigeonException("ignore-calls-error", "Calls to Dart are being ignored.", "")))
        } else if (!instanceManager.containsInstance(value)) {
            val name = "$type.pigeon_newInstance"
            // The single-element list carries the identifier that addHostCreatedInstance assigns.
            // The reply is then turned into a Result for the logging callback.
            channel(name, manager).send(listOf(instanceManager.addHostCreatedInstance(value))) { reply ->
                callback.invoke(
                    when {
                        // A reply that is not a list means the channel had no handler on the Dart
                        // side.
                        reply !is List<*> -> Result.failure<Unit>(PigeonException("channel-error", "Unable to establish connection on channel: '$PREFIX$name'.", ""))
                        // A reply with more than one element is read as an error of code, message
                        // and details. Any other list counts as success.
                        reply.size > 1 -> Result.failure<Unit>(PigeonException(reply[0] as String, reply[1] as String?, reply[2] as String?))
                        else -> Result.success(Unit)
                    }
                )
            }
        }
    }

    companion object {
        const val PREFIX = "dev.flutter.pigeon.webview_flutter_android."
    }
}
