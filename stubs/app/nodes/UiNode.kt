// Stand-in for Compose's ComposeNodeLifecycleCallback-bearing node as the runtime's release tracker checks it.
package app.nodes

interface UiNode
