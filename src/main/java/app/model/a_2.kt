package app.model

/** The activity type under the name the screen's activity event carries. */
typealias a_2 = ActivityDataType
