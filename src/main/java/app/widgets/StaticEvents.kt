package app.widgets

/** A one-argument callback of the conversation screen, chosen by [kind] (`app.form.ConfigMapper`, pending, is its other name; nothing here calls it). */
class StaticEvents(val kind: Int)
