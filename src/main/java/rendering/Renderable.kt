package rendering

/**
 * A view that shows a rendering: [render] applies an update to the current rendering and redraws.
 */
interface Renderable<T> {
    fun render(renderingUpdate: (T) -> T)
}
