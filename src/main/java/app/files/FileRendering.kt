/*
 * Reads a typed click callback and FileState out of a builder; toBuilder copies both into a fresh
 * builder for deriving updated renderings.
 */
package app.files

import builders.ComposeStateUtils

internal class FileRendering(builder: ComposeStateUtils) {

    @Suppress("UNCHECKED_CAST")
    val onCellClicked: () -> Unit = builder.callback as () -> Unit
    val state: FileState = builder.state as FileState

    public fun toBuilder(): ComposeStateUtils = ComposeStateUtils(27).apply {
        callback = onCellClicked
        state = this@FileRendering.state
    }
}
