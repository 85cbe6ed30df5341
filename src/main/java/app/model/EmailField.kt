package app.model

/** The email field of a form; the same class as [Email]. */
typealias EmailField = Email
