package action

/** The conversation screen's event base, [ui.ImageComposables], under the name these callers use. */
typealias ConversationScreenAction = ui.ImageComposables
