package com.brirolix.favbet

import android.content.Intent
import android.net.http.SslCertificate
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
    private val instances = StartDriver.engine(main).plugins.plugins.filterIsInstance<WebViewFlutterPlugin>().single().registrar!!.instanceManager

    private fun send(channel: String, vararg args: Any?): String = StartDriver.toJson(
        PigeonAwareCodec.decodeMessage(StartDriver.send(main, "$api.$channel", PigeonAwareCodec.encodeMessage(args.toList()))))

    @Test
    fun sslCertificateGettersAnswerAndNewNamesAreAnnouncedToDart() {
        @Suppress("DEPRECATION")
        instances.addInstance(5, SslCertificate("to.example", "by.example", Date(1000), Date(2000)))
        assertEquals("[2000]", send("SslCertificate.getValidNotAfterMsSinceEpoch", PigeonValue(128, 5)))
        assertEquals("[1000]", send("SslCertificate.getValidNotBeforeMsSinceEpoch", PigeonValue(128, 5)))
        assertEquals("[{\"#128\":65536}]", send("SslCertificate.getIssuedBy", PigeonValue(128, 5)))
        assertEquals("to Dart: $api.SslCertificateDName.pigeon_newInstance [65536]", toDart.last())
        assertEquals("[null]", send("PigeonInternalInstanceManager.removeStrongReference", 5))
        assertEquals("[null]", send("PigeonInternalInstanceManager.clear"))
        assertEquals(null, instances.getInstance(65536))
    }
}
