package app.model

/** A field of a form or form response; the same class as [ActionPayload]. */
typealias Field = ActionPayload
