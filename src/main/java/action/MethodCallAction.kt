package action

import android.content.Context
import android.view.View

/** Views by identifier: each entry builds the content a platform view of that identifier hosts. */
class MethodCallAction(@JvmField val entries: List<Entry>) {
    class Entry(@JvmField val content: (Context) -> View)
}
