package messaging.ui2

import app.messaging.MessagingTheme

/** The state of the image viewer screen. */
public data class ImageViewerState (
	val messagingTheme: MessagingTheme,
	val authorizationToken: String?)
