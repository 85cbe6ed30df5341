// Stand-in for the Flutter engine's GeneratedPluginRegister: registers the generated plug-ins on an
// engine. Plug-ins join this list as they come into the build.
package a

import audio.devices.AudioDevicesPlugin
import auth.signin.GoogleSignInPlugin
import geocoding.GeocodingPlugin
import recaptcha.RecaptchaEnterprisePlugin
import se.b_2
import unnamed.WakelockPlusPlugin

object a_2 {
    @JvmStatic
    fun O(engine: b_2) {
        engine.plugins.add(RecaptchaEnterprisePlugin())
        engine.plugins.add(AudioDevicesPlugin())
        engine.plugins.add(WakelockPlusPlugin())
        engine.plugins.add(GoogleSignInPlugin())
        engine.plugins.add(GeocodingPlugin())
    }
}
