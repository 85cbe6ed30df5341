package bj

/** The customized-API value type under its short name. */
typealias CallbackHolder = app.analytics.model.CustomizedAPIValueType
