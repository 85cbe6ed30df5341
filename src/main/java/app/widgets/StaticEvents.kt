package app.widgets

/** A one-argument callback of the conversation screen, chosen by its kind: `app.form.ConfigMapper` under the screen's name. */
typealias StaticEvents = app.form.ConfigMapper
