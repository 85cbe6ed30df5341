// Stand-in for ExoPlayer's ReorderingSeiMessageQueue.SeiConsumer (compiled into the app; not on this class path).
package container

import mediautil.ParsableBytes

interface SeiConsumer {
    fun consume(presentationTimeUs: Long, data: ParsableBytes)
}
