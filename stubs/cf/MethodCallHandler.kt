// Stand-in for the Flutter engine's MethodChannel.MethodCallHandler.
package cf

import bf.l
import io.flutter.plugin.common.MethodCall

fun interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: l)
}
