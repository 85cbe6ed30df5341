// Stand-ins for Coil's add-on decoders under their short names: the served coil-gif and coil-video factories
// (ImageDecoder-based images from API 28, GIFs, video frames: the image types and video picks the SDK takes).
package z8

typealias t_2 = coil.decode.ImageDecoderDecoder.Factory

typealias r_2 = coil.decode.GifDecoder.Factory

typealias c0_2 = coil.decode.VideoFrameDecoder.Factory
