// Stand-in for kotlinx.serialization's SerialDescriptor under another shrunk name, as a Java caller reads it:
// an element's name (getCode) and the element's descriptor (getEntry), whose serial name is getName.
package oh

interface ErrorCodes {
    fun getCode(index: Int): String

    fun getEntry(index: Int): ErrorCodes

    fun getName(): String
}
