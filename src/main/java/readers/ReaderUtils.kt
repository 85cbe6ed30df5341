package readers

import java.io.Reader

object ReaderUtils {
    /** The reader's whole remaining contents. */
    fun readAll(reader: Reader): String = reader.readText()
}
