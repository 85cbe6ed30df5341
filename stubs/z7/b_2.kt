// Stand-in for AndroidX ads' measurement manager (its futures wrapper b_2 over the manager a) under its shrunk
// names. Ad attribution is not rebuilt: registering an attribution source (e0) records nothing.
package z7

import android.net.Uri
import android.view.InputEvent

class b_2(@JvmField val a: MeasurementManager = MeasurementManager()) {
    class MeasurementManager {
        suspend fun e0(source: Uri, event: InputEvent?) {}
    }
}
