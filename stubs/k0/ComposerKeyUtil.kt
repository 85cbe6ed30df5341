// Stand-in for a Compose runtime class (k0 is Compose runtime's shrunk package: k0.p1 is the Recomposer) that holds one
// boolean flag, as ModuleInitializer id 2 builds it; the first commit shows only this construction, not the class.
package k0

class ComposerKeyUtil {
    class InferanceIndexOne(val value: Boolean)
}
