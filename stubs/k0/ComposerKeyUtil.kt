// Stand-in for a Compose runtime piece under its short name: a holder of one boolean flag, as the
// app's lazy value factory builds it.
package k0

class ComposerKeyUtil {
    class InferanceIndexOne(val value: Boolean)
}
