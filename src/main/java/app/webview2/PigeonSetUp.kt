package app.webview2

import pigeon.PigeonMessage

/** A Pigeon API's set-up: registers its handlers on the messenger under the channel suffix. */
fun interface PigeonHelpers {
    fun setUp(messenger: PigeonMessage, messageChannelSuffix: String)
}
