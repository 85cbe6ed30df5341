// Stand-in for javax.inject's Provider under the short name TaggedHolder implements.
package inject

interface Factory {
    fun get(): Any?
}
