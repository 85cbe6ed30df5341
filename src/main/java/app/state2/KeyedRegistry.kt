/*
 * Keeps two keyed stores that never share data. entries is copied from a non-empty constructor map
 * and serves get, handing list values out one per call. lazyEntries is created on the first
 * register and collects callbacks in per-key lists.
 */
package app.state2

import kotlin.collections.LinkedHashMap
import me.b_2
import iterators.b0_2
import v1.j0_2

class KeyedRegistry(registry: LinkedHashMap<String, Any>?) : TaskJob {
	var lazyEntries: b0_2? = null

	/**
	 * A null or empty map leaves entries null, so get then returns null for every key.
	 */
	val entries: b0_2? = registry
		?.takeIf { it.isNotEmpty() }
		?.let { map -> b0_2(map.size).apply { for ((key, value) in map) l(key, value) } }

	@Suppress("UNCHECKED_CAST")
	override fun register(key: String, callback: oe.a_2): b_2 {
		// Blank keys throw IllegalArgumentException before lazyEntries is created.
		require(key.isNotBlank()) { "Registered key is empty or blank" }

		val entry: MutableList<Any>
		val map = lazyEntries ?: b0_2().also { lazyEntries = it }

		with(map) {
			// Repeated registrations under one key append to the same list instead of replacing
			// earlier callbacks.
			entry = g(key) as MutableList<Any>? ?: mutableListOf<Any>().also { l(key, it) }

			entry += callback
		}

		return b_2(map, key, callback, 26)
	}

	override fun accepts(key: Any?): Boolean {
		return j0_2.e(key)
	}

	@Suppress("UNCHECKED_CAST")
	override fun get(key: String): Any? {
		// With a stored list [a, b, c] this returns a and keeps [b, c] for the next call; a
		// one-element list is returned unchanged every time.
		val entry = entries?.j(key) as List<Any?>? ?: return null
		if (entry.isEmpty()) return null

		// Hand out the first value; the remaining ones stay stored for later lookups
		if (entry.size > 1) entries?.run {
			var index = f(key)
			if (index < 0) index = index.inv()

			b[index] = key

			c[index] = entry.subList(1, entry.size)
		}

		return entry[0]
	}
}
