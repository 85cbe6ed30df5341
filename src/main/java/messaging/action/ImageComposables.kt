package messaging.action

/** The conversation screen's event base, [ui.ImageComposables], under the name these callers use. */
typealias ImageComposables = ui.ImageComposables
