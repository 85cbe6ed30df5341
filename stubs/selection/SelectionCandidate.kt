// Stand-in for a library's selection candidate (an entry a provider may accept or skip).
package selection

open class SelectionCandidate(val name: String)
