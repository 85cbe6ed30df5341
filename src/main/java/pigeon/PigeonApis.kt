package pigeon

import android.net.http.SslCertificate
import android.os.Build
import android.util.Log
import geocoding.InstanceManager
import geocoding2.PigeonException
import media.ChannelHandler
import messaging.ReplyChannel
import messenger.CallbackHolder

/** A Pigeon error reply: a PigeonException's own code, message and details, or the throwable's class, text and trace. */
fun wrapError(e: Throwable): List<Any?> =
    if (e is PigeonException) listOf(e.code, e.errorMessage, e.details)
    else listOf(e.javaClass.simpleName, e.toString(), "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}")

/** Replies [call]'s value as a one-element list, or the error list. */
fun replyWith(reply: ReplyChannel, call: () -> Any?) = reply.reply(try { listOf(call()) } catch (e: Throwable) { wrapError(e) })

/** The codec of the web view's instance manager API, made once. */
object PigeonApiCodec {
    @JvmField
    val lazyCodec: Lazy<Any> = lazy { CallbackHolder() }
}

/** Dart's calls on a Pigeon instance manager: kind 0 removeStrongReference [ID] (Dart dropped its copy), 1 clear. */
class InstanceManagerHandler(@JvmField val instanceManager: InstanceManager, @JvmField val kind: Int) : ChannelHandler {
    override fun handleMessage(message: Any?, reply: ReplyChannel) = replyWith(reply) {
        if (kind == 0) instanceManager.remove(((message as List<*>)[0] as Number).toLong()).let { null } else instanceManager.clear().let { null }
    }
}

/** The web view's SslCertificate API; its registrar's codec passes certificates and names by identifier. */
class SslCertificateApi(@JvmField val registrar: Any?)

/**
 * Dart's calls on an SslCertificate [CERTIFICATE]: kind 0 getIssuedBy, 1 getIssuedTo (names), 2 and 3 the end and
 * start of its validity in milliseconds since the epoch, 4 getX509Certificate (null before API 29).
 */
class SslCertificateHandler(@JvmField val api: SslCertificateApi, @JvmField val kind: Int) : ChannelHandler {
    override fun handleMessage(message: Any?, reply: ReplyChannel) {
        val certificate = (message as List<*>)[0] as SslCertificate
        replyWith(reply) {
            when (kind) {
                0 -> certificate.issuedBy
                1 -> certificate.issuedTo
                2 -> certificate.validNotAfterDate?.time
                3 -> certificate.validNotBeforeDate?.time
                else -> if (Build.VERSION.SDK_INT >= 29) certificate.x509Certificate else null
            }
        }
    }
}
