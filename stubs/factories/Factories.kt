// A library's two factories that TaggedHolder kind 11 hands its notification handler; their bodies are not in the
// sources: each keeps its kind.
package factories

class FirstFactory(val kind: Int)

class SecondFactory(val kind: Int)
