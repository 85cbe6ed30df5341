package app.ui

/** Another name of [rendering.Renderable]. */
typealias Renderer<T> = rendering.Renderable<T>
