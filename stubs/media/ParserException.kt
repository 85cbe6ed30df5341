// Stand-in for media3's ParserException: malformed media data.
package media

import java.io.IOException

class ParserException(message: String?) : IOException(message)
