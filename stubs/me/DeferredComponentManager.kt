// Stand-in for the Flutter engine's deferred component manager. Play's split install (served) needs the Play Store, and the whole
// app is installed here, so an install succeeds at once and the component's state is then "installed"; an
// uninstall forgets it.
package me

import bf.l

class DeferredComponentManager {
    private val installed = HashSet<String>()

    private fun key(loadingUnitId: Int, componentName: String?) = componentName ?: "unit-$loadingUnitId"

    fun install(loadingUnitId: Int, componentName: String?, result: l) {
        installed.add(key(loadingUnitId, componentName))
        result.a(null)
    }

    fun installState(loadingUnitId: Int, componentName: String?): String =
        if (key(loadingUnitId, componentName) in installed) "installed" else "unknown"

    fun uninstall(loadingUnitId: Int, componentName: String?) = installed.remove(key(loadingUnitId, componentName))
}
