/*
 * Bundles a target, a long and a payload into a Runnable whose kind chooses the work at run time.
 * Kind 0 calls CrashlyticsCore.e. Kind 1 sets a session timeout and completes a
 * TaskCompletionSource. Any other kind posts code 26 through a scheduler. The secondary
 * constructor fixes kind to 2.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.TaskCompletionSource
import app.errors.k
import app.collect.g0_2
import app.dispatch3.f0_2
import j8.z_2
import app.handler.b_2

class i_2(
        val target: Any,
        val timestamp: Long,
        val payload: Any?,
        val kind: Int
) : Runnable {

    constructor(listener: f0_2, payload: Any?, timestamp: Long)
            : this(listener, timestamp, payload, 2)

    // The kind selects which of the bundled tasks runs.
    override fun run() {
        when (kind) {
            0 -> CrashlyticsCore.e(target as CrashlyticsCore, timestamp, payload as String?)
            1 -> {
                val holder = target as k
                val taskSource = payload as TaskCompletionSource<Void?>
                // A failing setter goes to setException, so the task fails instead of the runnable
                // throwing.
                try {
                    holder.d.setSessionTimeoutDuration(timestamp)
                    taskSource.setResult(null)
                } catch (e: Exception) {
                    taskSource.setException(e)
                }
            }
            else -> {
                val componentHolder = target as f0_2
                // Static field is read, its value is not used.
                g0_2.a_3
                val core = componentHolder.b.a
                val scheduler = core.t
                // The same serial tags the b_2 payload and the N call.
                val serial = scheduler.M()
                val payload = b_2(serial, this.payload, timestamp)
                scheduler.N(serial, 26, payload)
                // Identity comparison: only the very same payload object triggers the extra code
                // 26 send.
                if (core.U === this.payload) {
                    core.n.e(26, z_2(11))
                }
            }
        }
    }
}
