// Stand-in for Compose's Shape.
package layout

interface Shape
