package app.model

/** A message whose sending failed (the cache's name for the model's failed status). */
typealias FailedStatus = FailedContent

/** A message whose attachment could not be downloaded. */
typealias DownloadFailedStatus = DownloadFailedPayload

/** A file or image body whose media has an address (the cache reads it as [url]). */
typealias MediaContent = ImageContent

/** The address of an image body's media. */
val ImageContent.url: String get() = mediaUrl

/** The address of a file body's file. */
val FileMessage.url: String get() = mediaUrl

/**
 * A message the cache is still working on (being deleted, or its attachment renamed); like a pending
 * one it is kept across refreshes until the server's copy replaces it. All are equal.
 */
class ProcessingStatus : ContentPayload(StatusType.PENDING) {
    override fun equals(other: Any?): Boolean = other is ProcessingStatus

    override fun hashCode(): Int = ProcessingStatus::class.hashCode()

    override fun toString(): String = "Processing"
}

/** A sent message that reached the other side; the cells show it like a sent one. All are equal. */
class DeliveredStatus : ContentPayload(StatusType.SENT) {
    override fun equals(other: Any?): Boolean = other is DeliveredStatus

    override fun hashCode(): Int = DeliveredStatus::class.hashCode()

    override fun toString(): String = "Delivered"
}
