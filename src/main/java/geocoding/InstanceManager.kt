package geocoding

import android.util.Log
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Pigeon's instance manager: pairs native instances with the identifiers Dart knows them by. Each instance is
 * held strongly until Dart's copy goes ([remove]); host-created instances get identifiers from 65536 up, so they
 * never meet Dart's. Once a native instance is collected, [onFinalize] tells Dart to drop its copy.
 */
class InstanceManager(private val onFinalize: (Long) -> Unit) {
    private val weakInstances = HashMap<Long, WeakReference<Any>>()
    private val strongInstances = HashMap<Long, Any>()
    private val referenceIds = HashMap<WeakReference<Any>, Long>()
    private val queue = ReferenceQueue<Any>()
    private var nextIdentifier = 65536L
    private var stopped = false

    /** Warns when the manager is used after [stop]: collected instances are no longer reported to Dart. */
    fun verifyActive() {
        if (stopped) Log.w("PigeonInstanceManager", "The manager was used after calls to the PigeonFinalizationListener has been stopped.")
    }

    fun addInstance(identifier: Long, instance: Any) {
        releaseFinalized()
        require(identifier >= 0 && identifier !in weakInstances) { "Identifier has already been added: $identifier" }
        val reference = WeakReference(instance, queue)
        weakInstances[identifier] = reference
        referenceIds[reference] = identifier
        strongInstances[identifier] = instance
    }

    fun addHostCreatedInstance(instance: Any): Long = nextIdentifier++.also { addInstance(it, instance) }

    fun getInstance(identifier: Long): Any? {
        releaseFinalized()
        return weakInstances[identifier]?.get()
    }

    fun containsInstance(instance: Any): Boolean = identifierOf(instance) != null

    /** The identifier of [instance], which is held strongly again until Dart lets it go. */
    fun getIdentifierForStrongReference(instance: Any): Long? = identifierOf(instance)?.also { strongInstances[it] = instance }

    /** Dart dropped its copy: only the weak reference stays. */
    fun remove(identifier: Long): Any? = strongInstances.remove(identifier)

    fun clear() {
        weakInstances.clear()
        strongInstances.clear()
        referenceIds.clear()
    }

    fun stop() {
        stopped = true
    }

    private fun identifierOf(instance: Any): Long? {
        releaseFinalized()
        return weakInstances.entries.firstOrNull { it.value.get() === instance }?.key
    }

    private fun releaseFinalized() {
        while (true) {
            val reference = queue.poll() ?: return
            val identifier = referenceIds.remove(reference) ?: continue
            weakInstances.remove(identifier)
            strongInstances.remove(identifier)
            if (!stopped) onFinalize(identifier)
        }
    }
}
