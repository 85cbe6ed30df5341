// Stand-ins for a file store's internals (AndroidX DataStore, served; these internals are not public) under the shrunk names GuideArticleCoroutine
// cases 20-22 use: its states b1_2 (c1_2 not read yet, d_2 data with its value b, u0_2 a failed read with its cause
// b; k0_2 the final state), the update message m0_2 its queue takes, the read step m_2 (its body is not in the
// sources) and the completion action n_2.
package k4

abstract class b1_2

class c1_2 : b1_2()

class d_2(@JvmField val b: Any?) : b1_2()

class u0_2(@JvmField val b: Throwable) : b1_2()

/** An update: the transform, the answer to complete, the state it was asked on, the caller's context. */
class m0_2(@JvmField val transform: Function2<Any?, Any?, Any?>, @JvmField val ack: Any?, @JvmField val state: Any?, @JvmField val context: Any?)

class m_2(vararg captured: Any?) : com.google.android.recaptcha.internal.Step(*captured)

/** Runs when a reader's collection ends: the store has one reader fewer. */
class n_2(private val store: a0_2, private val completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(cause: Any?): Any? {
        store.readers.decrementAndGet()
        return Unit
    }
}
