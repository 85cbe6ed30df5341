// Stand-in for Compose's Brush.
package painting

interface Brush
