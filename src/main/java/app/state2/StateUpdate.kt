/*
 * Copies state, key, source, value and extras into owner; if the state identity or key changed and
 * owner holds an entry, that entry gets I(), is cleared and owner re-registers.
 */
package app.state2

class StateUpdate(
	val owner: StateHolder,
	val source: SourceRef,
	val state: TaskJob,
	val key: String,
	val value: Any?,
	val extras: Array<Any?>
) : () -> Unit {
	override fun invoke() {
		val owner = owner
		val source = source
		val state = state
		var changed = false

		// State is compared by identity, while key below is compared by equality.
		if (owner.state !== state) {
			owner.state = state
			changed = true
		}

		if (owner.key != key) {
			owner.key = key
			changed = true
		}

		owner.source = source
		owner.value = value
		owner.extras = extras

		owner.entry?.takeIf { changed }?.run {
			I()
			owner.entry = null
			owner.register()
		}
	}
}
