// Stand-in for AndroidX core's DifferentialMotionFlingTarget under the names TaggedHolder uses: the scaled scroll
// factor, stopping and starting a fling.
package scroll

interface ScrollController {
    fun getScrollRange(): Float

    fun stopScroll()

    fun scrollBy(delta: Float): Boolean
}
