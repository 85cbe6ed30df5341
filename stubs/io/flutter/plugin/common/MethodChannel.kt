// Stand-in for the Flutter engine's MethodChannel under its full name, as plug-ins use it; hands on to
// the method channel cf.r_2.
package io.flutter.plugin.common

import bf.l
import cf.MessageSender
import cf.r_2

class MethodChannel(messenger: MessageSender, name: String) : r_2(messenger, name) {
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        b(handler?.let { h -> cf.MethodCallHandler { call, result -> h.onMethodCall(call, ResultOf(result)) } })
    }

    /**
     * This stub declares only the two-argument invokeMethod, with no reply callback; Flutter's
     * MethodChannel also offers one taking a Result.
     */
    fun invokeMethod(method: String, arguments: Any?) = a(method, arguments, null)

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }

    private class ResultOf(private val result: l) : Result {
        override fun success(result: Any?) = this.result.a(result)

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            result.c(errorCode, errorMessage, errorDetails)

        override fun notImplemented() = result.b()
    }
}
