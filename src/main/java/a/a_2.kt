// The app's generated plug-in registrant (GeneratedPluginRegistrant): registers the app's plug-ins on an engine.
package a

import app.localauth.AuthPlugin
import audio.devices.AudioDevicesPlugin
import auth.signin.GoogleSignInPlugin
import geocoding.GeocodingPlugin
import plugin.MessagingPlugin
import recaptcha.RecaptchaEnterprisePlugin
import se.b_2
import unnamed.WakelockPlusPlugin
import webview.WebViewFlutterPlugin

object a_2 {
    @JvmStatic
    fun O(engine: b_2) {
        engine.plugins.add(RecaptchaEnterprisePlugin())
        engine.plugins.add(AudioDevicesPlugin())
        engine.plugins.add(WakelockPlusPlugin())
        engine.plugins.add(GoogleSignInPlugin())
        engine.plugins.add(AuthPlugin())
        engine.plugins.add(GeocodingPlugin())
        engine.plugins.add(WebViewFlutterPlugin())
        engine.plugins.add(MessagingPlugin())
    }

    /** Whether a round rect's four corners share one circular radius (Compose's RoundRect.isSimple). */
    @JvmStatic
    fun D(rect: c1.d_2): Boolean =
        rect.e == rect.f && rect.f == rect.g && rect.g == rect.h &&
            Float.fromBits((rect.e shr 32).toInt()) == Float.fromBits(rect.e.toInt())

    /** Kotlin's throwOnFailure (ResultKt): the boxed result a continuation resumes with throws the failure it holds. */
    @JvmStatic
    fun T(result: Any?) {
        if (result is cg.Failure || result != null && result.javaClass.name == "kotlin.Result\$Failure") throw result.javaClass.getField("exception").get(result) as Throwable
    }

    /** Kotlin's createFailure (ResultKt) under its shrunk name: the failed value a boxed result (cg.t_2) holds. */
    @JvmStatic
    fun s(exception: Throwable): Any = cg.Failure(exception)

    /** Runs [action] on [view]'s thread once its pending layout has run (posted to the view). */
    @JvmStatic
    fun runOnView(view: android.view.View, action: () -> Any?) {
        view.post { action() }
    }
}
