// Stand-in for the Flutter engine's MethodChannel.Result: a success (a), notImplemented (b) or error (c).
package bf

interface l {
    fun a(result: Any?)

    fun b()

    fun c(errorCode: String, errorMessage: String?, errorDetails: Any?)
}
