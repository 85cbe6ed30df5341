// Stand-in for Cronet's ScopedSysTraceEvent begin (compiled into the app; not on this class path): a trace section.
package tracing

import android.os.Trace

object TraceHelper {
    @JvmStatic
    fun begin(name: String) = Trace.beginSection(name)
}
