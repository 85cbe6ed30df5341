package navbuilder

/** The screen config builder (kind 23: the image viewer's) under the name the viewer's rendering mapper uses. */
typealias NavigationRenderingBuilder = app.ui.ConfigBuilder
