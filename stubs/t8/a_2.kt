// Stand-in for AndroidX WindowManager's layout backend (not served) under its shrunk name: a registers a callback for
// an activity's window layouts on an executor, b removes it.
package t8

interface a_2 {
    fun a(activity: android.app.Activity, executor: java.util.concurrent.Executor, callback: Any?)

    fun b(callback: Any?)
}
