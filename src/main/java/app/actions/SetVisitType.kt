package app.actions

import app.model.RepeatMode

/**
 * The visit type is carried as a RepeatMode value, not its own type.
 */
internal data class SetVisitType(val visitType: RepeatMode) : Action() {
    /** The visit type by its ordinal, as the kit passes it. */
    constructor(visitType: Int) : this(RepeatMode.values()[visitType])
}
