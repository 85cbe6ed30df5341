package imageviewer

/** The image viewer's rendering and state under the names its rendering mapper uses. */
internal typealias ImageViewerRendering = app.imageviewer.ImageViewerConfig
typealias ImageViewerState = app.imageviewer.ImageViewerState
