// Stand-in for ExoPlayer's DecoderCounters (compiled into the app; not on this class path): the counts the handler adds up.
package common

class FrameCounters {
    @JvmField
    var droppedBufferCount = 0

    @JvmField
    var renderedBufferCount = 0
}
