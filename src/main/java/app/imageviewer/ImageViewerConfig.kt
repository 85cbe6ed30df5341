/*
 * Reads a dismiss callback and an ImageViewerState out of a ConfigBuilder's untyped fields by
 * unchecked casts.
 */
package app.imageviewer

import app.ui.ConfigBuilder

@Suppress("UNCHECKED_CAST")
internal class ImageViewerConfig(builder: ConfigBuilder) {

    val onDismiss: Function0<Unit> = builder.callback as Function0<Unit>

    val state: ImageViewerState = builder.state as ImageViewerState
}
