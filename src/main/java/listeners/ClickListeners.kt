package listeners

import android.view.View
import app.ui.util.DebouncedClickListener

/** A click listener that runs [onClick] at most once per 300 ms for a view id (double taps drop). */
fun clickListenerOf(onClick: () -> Unit): View.OnClickListener = DebouncedClickListener(300L, onClick)
