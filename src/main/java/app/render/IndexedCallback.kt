package app.render

/** The name the pointer handler gives `SwitchLambda` (its id 21 clicks a clickable on a tap). */
typealias IndexedCallback = SwitchLambda
