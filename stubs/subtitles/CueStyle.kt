// Stand-in for ExoPlayer's TtmlStyle: a subtitle style; chain() takes the properties another style sets.
package subtitles

class CueStyle {
    var fontFamily: String? = null
    var fontColor: Int? = null
    var backgroundColor: Int? = null
    var bold: Boolean? = null
    var italic: Boolean? = null
    var fontSize: Float? = null

    /** Copies each property [other] sets and this one does not; a null [other] changes nothing. */
    fun chain(other: CueStyle?): CueStyle {
        if (other != null) {
            if (fontFamily == null) fontFamily = other.fontFamily
            if (fontColor == null) fontColor = other.fontColor
            if (backgroundColor == null) backgroundColor = other.backgroundColor
            if (bold == null) bold = other.bold
            if (italic == null) italic = other.italic
            if (fontSize == null) fontSize = other.fontSize
        }
        return this
    }
}
