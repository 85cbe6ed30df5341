package app.loading

/** Other names of the loading spinner's rendering and state. */
typealias LoadingRendering = loading.LoadingRendering
typealias LoadingState = loading.LoadingState
