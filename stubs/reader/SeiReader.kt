// Stand-in for ExoPlayer's SeiReader (compiled into the app; not on this class path): the caption outputs it feeds.
package reader

import extractor.CaptionOutput

class SeiReader(@JvmField val outputs: Array<CaptionOutput>)
