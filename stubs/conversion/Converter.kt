// Stand-in for a library's value converter (Guava's Function) under the short name TaggedHolder uses.
package conversion

interface Converter {
    fun convert(source: Any?): Any?
}
