// Stand-in for AndroidX Credentials' runnable (compiled into the app) that tells a request's callback,
// on its executor, that the hidden sign-in activity could not be started: kind 0 a request's, else a provider's.
package app.dispatch

class DispatchAction(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        val error = errors.ErrorEvent("The sign-in activity could not be started")
        if (kind == 0) (target as CallbackHolder).callback().onError(error)
        else (target as manager.ManagerHolder).callback().onError(error)
    }
}
