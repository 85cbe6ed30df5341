// Stand-in for Compose's colour producer (a brush or colour) that a text style holds.
package paint

interface ColorSource
