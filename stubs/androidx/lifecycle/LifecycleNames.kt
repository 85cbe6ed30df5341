// AndroidX Lifecycle (served) under the shrunk names androidx.lifecycle.k0_2 uses: p_2 is Lifecycle, o_2 its State;
// q_2 the LifecycleCoroutineScope messaging.ui2.ActionHandler launches in.
package androidx.lifecycle

typealias p_2 = Lifecycle

typealias o_2 = Lifecycle.State

typealias q_2 = LifecycleCoroutineScope
