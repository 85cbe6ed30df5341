// Stand-in for media3's DataSourceInputStream: the stream a parser reads.
package upstream

import java.io.InputStream

abstract class SourceInputStream : InputStream()
