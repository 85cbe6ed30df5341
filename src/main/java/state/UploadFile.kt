package state

/** A file the user picked to send, under the name the conversation view model uses. */
typealias UploadFile = messaging.ui2.FileUpload
