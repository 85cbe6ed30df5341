package app.actions

/** The image MIME types the messaging screens show inline (lower case). */
object ImageTypes {
    @JvmField
    val supportedTypes: Set<String> = setOf("image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp", "image/heic", "image/heif")
}
