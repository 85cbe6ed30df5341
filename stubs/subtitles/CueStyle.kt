// Stand-in for ExoPlayer's TtmlStyle (androidx.media3.extractor.text.ttml.TtmlStyle, package-private in media3): the
// code makes styles and chains them, and reads none of a style's properties, so a style holds none and chain()
// (which takes the properties another style sets) returns it as it is.
package subtitles

class CueStyle {
    @Suppress("UNUSED_PARAMETER")
    fun chain(other: CueStyle?): CueStyle = this
}
