package tn

import android.content.Context

/** What a cell's state update renders with: the cell's [context]. */
class RenderContext(val context: Context)
