// Stand-in for a key storage library's options (not in the sources) that its cipher providers take.
// Library: not named by the first commit; no use of it tells which library it is.
package options

class ProviderParams
