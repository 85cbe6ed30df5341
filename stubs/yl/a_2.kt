// Stand-in for kotlinx.collections.immutable's extensions under their shrunk name: f is toPersistentList, handing
// on to the app's copy of the library (app.webview2).
package yl

import app.webview2.toPersistentList

object a_2 {
    @JvmStatic
    fun <E> f(items: Iterable<E>) = items.toPersistentList()
}
