package geocoding

/** The geocoding Pigeon error, bounds and reply callbacks under the names the merged app.handler.ChannelHandler uses. */
typealias ChannelError = geocoding2.PigeonException

typealias GeoBounds = geocoding2.GeographicBounds

/** Logs a failed pigeon_newInstance. */
typealias InstanceCallback = geocoding2.ErrorLoggingFunction

/** Logs a failed removeStrongReference. */
typealias ReferenceCallback = geocoding2.RemoveReferenceCallback
