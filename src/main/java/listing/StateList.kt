package listing

import app.collection.ItemList
import app.webview2.toPersistentList

/** The items as a screen state's list. */
fun <E> asStateList(items: Iterable<E>): ItemList = items.toPersistentList()
