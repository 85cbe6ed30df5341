// A library's two factories that TaggedHolder kind 11 hands its notification handler; their bodies are not in the
// sources: each keeps its kind.
// Library: not named by the first commit; no use of it tells which library it is.
package factories

class FirstFactory(val kind: Int)

class SecondFactory(val kind: Int)
