package app.screen

/** A callback of the conversation screen with one argument (the back button's, an attach menu item's id, a text to copy). */
typealias ScreenCallback = (Any?) -> Unit

/** The action of the denied-permission notice (opens the app's settings). */
typealias PermissionActionCallback = () -> Unit

/** Opens a link the user tapped, with where it came from. */
typealias UriHandler = app.messaging.MessageSink
