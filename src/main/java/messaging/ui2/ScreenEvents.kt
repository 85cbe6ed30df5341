package messaging.ui2

import messaging.action.ImageComposables

// The conversation screen's events that no file holds, as its view model takes them.

data class MarkConversationAsRead(val conversationId: String) : ImageComposables()

/** The denied permission's notice hides (a permission granted, the notice dismissed) and shows (a permission denied). */
typealias DismissDeniedPermission = StopEvent

typealias ShowDeniedPermission = StartEvent

object ReloadConversation : ImageComposables()

object DismissPostbackErrorBanner : ImageComposables()

object DismissUploadError : ImageComposables()

object RefreshWaitTime : ImageComposables()

/** The files picked before the screen was recreated, once their addresses are read again. */
data class UploadRestoredFiles(val uploads: List<FileUpload>, val conversationId: String) : ImageComposables()

/** A file the user picked to send. */
data class FileUpload(val uri: String, val name: String, val size: Long, val mimeType: String)

/** A screen effect: [file], uploaded into the shown conversation, as the upload [upload] it makes. */
data class FileReadyEvent(val file: java.io.File, val upload: FileUpload)
