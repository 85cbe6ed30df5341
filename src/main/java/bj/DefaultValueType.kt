package bj

/** The default value type under its short name. */
typealias DefaultValueType = app.analytics.model.DefaultValueType
