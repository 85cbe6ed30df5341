// Stand-in for the Flutter engine's deferred-components method handler (engine code compiled into the app, under a
// shrunk merged name; kind 8 is the body the built code makes): installDeferredComponent,
// getDeferredComponentInstallState and uninstallDeferredComponent with loadingUnitId and componentName, answered by
// the engine's deferred component manager (me.b_2.y()). The same shrunk name is Compose's DrawResult (compiled into
// the app; not on this class path): the block that draws.
package a1

import bf.l
import io.flutter.plugin.common.MethodCall

class f_2(@JvmField val owner: Any?, @JvmField val kind: Int) : cf.MethodCallHandler {
    @JvmField
    var block: Any? = null

    constructor(block: Any?) : this(null, -1) {
        this.block = block
    }

    override fun onMethodCall(call: MethodCall, result: l) {
        check(kind == 8) { "f_2 kind $kind" }
        val manager = me.b_2.y()
        val args = call.arguments as Map<*, *>
        val loadingUnitId = (args["loadingUnitId"] as Number).toInt()
        val componentName = args["componentName"] as String?
        when (call.method) {
            "installDeferredComponent" -> manager.install(loadingUnitId, componentName, result)
            "getDeferredComponentInstallState" -> result.a(manager.installState(loadingUnitId, componentName))
            "uninstallDeferredComponent" -> result.a(manager.uninstall(loadingUnitId, componentName).let { null })
            else -> result.b()
        }
    }
}
