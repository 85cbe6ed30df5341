// Stand-ins for a compiled AndroidX lifecycle host (its shrunk lifecycle, to which observers are added) and the
// observer it adds of itself.
package hosting

import androidx.fragment.app.o0_2

interface LifecycleHost {
    fun getLifecycle(): o0_2.Lifecycle
}

class HostLifecycleObserver(val host: LifecycleHost)
