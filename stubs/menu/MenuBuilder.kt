// AppCompat's MenuBuilder (served) under its shrunk name, and its Callback as TaggedHolder names it:
// attach is onMenuModeChange.
package menu

import android.view.MenuItem

typealias MenuBuilder = androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback {
    fun attach(menu: MenuBuilder?)

    fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean
}
