// Stand-in for a compiled Compose runtime lambda (kind 7: drain a state observer's changes) under the name the code uses.
package app.actions

class DeferredAction(val owner: Any, val kind: Int)
