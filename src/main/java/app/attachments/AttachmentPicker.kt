package app.attachments

/** The camera's side of [AttachmentIntentLauncher] under the name `ActionDispatcher` kind 15 uses. */
typealias AttachmentPicker = AttachmentIntentLauncher
