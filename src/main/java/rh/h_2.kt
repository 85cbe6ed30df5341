package rh

/** kotlinx.serialization's JSON builder under its short name (its shrunk flags: app.form.JsonBuilderNames). */
typealias h_2 = kotlinx.serialization.json.JsonBuilder
