/*
 * Sends Pigeon messages to webview_flutter_android host APIs on MainActivity's engine. Objects are
 * first placed in the plugin's instance manager under chosen identifiers, and messages then refer
 * to them through PigeonValue. Replies are decoded to JSON text and compared as strings, and
 * messages sent to Dart are collected in toDart. The tests cover SSL certificate getters,
 * certificate encoding errors and callbacks invoked from Dart.
 */
package com.brirolix.favbet

import android.content.Intent
import android.net.http.SslCertificate
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.brirolix.favbet.StartDriver.PigeonAwareCodec
import com.brirolix.favbet.StartDriver.PigeonValue
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import webview.WebViewFlutterPlugin

@RunWith(RobolectricTestRunner::class)
class WebViewPigeonTest {
    private val toDart = mutableListOf<String>()
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) { toDart.add(it) }
    private val api = "dev.flutter.pigeon.webview_flutter_android"
    /**
     * single() requires exactly one registered WebViewFlutterPlugin; its instance manager is
     * shared by every test in this class.
     */
    private val instances = StartDriver.engine(main).plugins.plugins.filterIsInstance<WebViewFlutterPlugin>().single().registrar!!.instanceManager

    /**
     * The varargs become the Pigeon argument list sent on "api.channel".
     */
    private fun send(channel: String, vararg args: Any?): String = StartDriver.toJson(
        PigeonAwareCodec.decodeMessage(StartDriver.send(main, "$api.$channel", PigeonAwareCodec.encodeMessage(args.toList()))))

    @Test
    fun sslCertificateGettersAnswerAndNewNamesAreAnnouncedToDart() {
        @Suppress("DEPRECATION")
        instances.addInstance(5, SslCertificate("to.example", "by.example", Date(1000), Date(2000)))
        assertEquals("[2000]", send("SslCertificate.getValidNotAfterMsSinceEpoch", PigeonValue(128, 5)))
        assertEquals("[1000]", send("SslCertificate.getValidNotBeforeMsSinceEpoch", PigeonValue(128, 5)))
        // getIssuedBy creates a new object, so the manager gives it a fresh identifier (65536) and
        // the reply refers to it.
        assertEquals("[{\"#128\":65536}]", send("SslCertificate.getIssuedBy", PigeonValue(128, 5)))
        // The new object is announced to Dart through pigeon_newInstance, carrying the same
        // identifier.
        assertEquals("to Dart: $api.SslCertificateDName.pigeon_newInstance [65536]", toDart.last())
        // Dropping the strong reference to 5 and then clearing empties the manager, so the
        // issued-by object at 65536 is gone as well.
        assertEquals("[null]", send("PigeonInternalInstanceManager.removeStrongReference", 5))
        assertEquals("[null]", send("PigeonInternalInstanceManager.clear"))
        assertEquals(null, instances.getInstance(65536))
    }

    @Test
    fun certificateGetEncodedAnswersItsBytesOrTheEncodingError() {
        // getEncoded returns the given bytes, or throws CertificateEncodingException when the
        // bytes are null.
        class Cert(private val bytes: ByteArray?) : java.security.cert.Certificate("X.509") {
            override fun getEncoded() = bytes ?: throw java.security.cert.CertificateEncodingException("bad")
            override fun verify(key: java.security.PublicKey?) {}
            override fun verify(key: java.security.PublicKey?, sigProvider: String?) {}
            override fun toString() = "cert"
            override fun getPublicKey() = null
        }
        instances.addInstance(7, Cert(byteArrayOf(48, 3, 1)))
        instances.addInstance(8, Cert(null))
        assertEquals("[[48,3,1]]", send("Certificate.getEncoded", PigeonValue(128, 7)))
        // take(20) compares only the opening of the error reply: the encoding failure surfaces as
        // RuntimeException.
        assertEquals("[\"RuntimeException\",", send("Certificate.getEncoded", PigeonValue(128, 8)).take(20))
    }

    @Test
    fun callbacksDartCallsRunOnTheirChannels() {
        val ran = mutableListOf<String>()
        // Each callback appends to ran, so both that it ran and its arguments can be checked.
        instances.addInstance(1, Message.obtain(Handler(Looper.getMainLooper()) { ran.add("message") }))
        instances.addInstance(2, WebChromeClient.CustomViewCallback { ran.add("hidden") })
        instances.addInstance(3, GeolocationPermissions.Callback { origin, allow, retain -> ran.add("$origin $allow $retain") })
        instances.addInstance(4, object : PermissionRequest() {
            override fun grant(resources: Array<String>) { ran.add(resources.toList().toString()) }
            override fun getOrigin() = null
            override fun getResources() = arrayOf<String>()
            override fun deny() {}
        })
        // Each call passes the instance reference first, followed by the arguments the callback
        // receives.
        val replies = listOf(send("AndroidMessage.sendToTarget", PigeonValue(128, 1)), send("CustomViewCallback.onCustomViewHidden", PigeonValue(128, 2)),
            send("GeolocationPermissionsCallback.invoke", PigeonValue(128, 3), "a.example", true, false),
            send("PermissionRequest.grant", PigeonValue(128, 4), listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)))
        // Every callback returns nothing, so each reply wraps null.
        assertEquals(List(4) { "[null]" }, replies)
        assertEquals(listOf("message", "hidden", "a.example true false", "[${PermissionRequest.RESOURCE_VIDEO_CAPTURE}]"), ran)
    }
}
