// Stand-in for an injection Provider.
package k9

interface ValueSource {
    fun get(): Any
}
