// Interfaces of the merged web view DispatchHandler under their short names (libraries' callbacks whose callers
// are not in the sources): ContextFactory with the check it answers, ProviderFactory with none called.
// Library: not named by the first commit; no use of it tells which library it is.
package factories

interface ContextFactory {
    fun shouldHandle(v: Int, x: Int, a: Int, b: Int, c: Int): Boolean
}

interface ProviderFactory
