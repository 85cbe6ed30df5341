// Stand-in for media3's ParsingLoadable.Parser: parses a loaded stream into a value.
package parsing

import android.net.Uri
import upstream.SourceInputStream

interface Parser {
    @Throws(java.io.IOException::class)
    fun parse(uri: Uri?, input: SourceInputStream?): Any
}
