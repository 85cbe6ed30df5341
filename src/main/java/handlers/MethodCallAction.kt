/*
 * Dispatches first on id, then on the call's method name; an id other than 4 or 5 sends no reply.
 * For sharing, result goes on to MainActivity, which replies itself; the telephony reads reply at
 * once with the property's current value.
 */
package handlers

import android.telephony.TelephonyManager
import bf.l
import cf.MethodCallHandler
import com.brirolix.favbet.MainActivity
import io.flutter.plugin.common.MethodCall

/**
 * One method-call handler whose id picks the body: 4 serves MainActivity's share channel, 5 answers
 * reads of the TelephonyManager in target. Other methods reply notImplemented.
 */
class MethodCallAction(private val target: Any, private val id: Int) : MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: l) {
        when (id) {
            4 -> {
                // The cast throws ClassCastException if id 4 is paired with any other target.
                val activity = target as MainActivity
                // shareFile needs a path argument and shareText needs a text; a missing one throws
                // at the !! before MainActivity is reached.
                when (call.method) {
                    "shareFile" -> activity.shareFile(call.argument<String>("path")!!, call.argument<String>("text"), result)
                    "shareText" -> activity.shareText(call.argument<String>("text")!!, result)
                    else -> result.b()
                }
            }
            5 -> {
                val telephony = target as TelephonyManager
                when (call.method) {
                    "getSimCountryIso" -> result.a(telephony.simCountryIso)
                    "getSimOperator" -> result.a(telephony.simOperator)
                    "getSimOperatorName" -> result.a(telephony.simOperatorName)
                    "getNetworkCountryIso" -> result.a(telephony.networkCountryIso)
                    "getNetworkOperator" -> result.a(telephony.networkOperator)
                    "getNetworkOperatorName" -> result.a(telephony.networkOperatorName)
                    else -> result.b()
                }
            }
        }
    }
}
