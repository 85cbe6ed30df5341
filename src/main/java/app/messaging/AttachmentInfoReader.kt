package app.messaging

/** The shared defaults of the messaging graph's dispatcher and repository slots; their values are not in the sources. */
object AttachmentInfoReader {
    @JvmField val defaultDispatcherProvider: Any? = null

    @JvmField val defaultRepository: Any? = null
}
