// Stand-in for a key storage library's options (not in the sources) that its cipher providers take.
package options

class ProviderParams
