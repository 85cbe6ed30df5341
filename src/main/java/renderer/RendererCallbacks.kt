package renderer

/** The callbacks a carousel item holder is made with (the holder calls none of them itself). */
interface RendererCallbacks
