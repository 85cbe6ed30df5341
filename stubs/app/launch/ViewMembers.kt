// AppCompat's ActionMenuView and Toolbar and core's NestedScrollView keep private the members that TaggedHolder's
// menu and scroll bodies read under their shrunk names; these read them from the served views:
// ActionMenuView.U (menu builder callback), c0 (item click listener), Toolbar's item click listener,
// NestedScrollView.v (its scroller), getVerticalScrollFactorCompat, and k (fling).
package app.launch

import android.view.MenuItem
import android.widget.OverScroller
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import menu.MenuBuilder
import menu.MenuCallback

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

val ActionMenuView.U: MenuCallback?
    get() = (privateField(ActionMenuView::class.java, "mMenuBuilderCallback") as androidx.appcompat.view.menu.MenuBuilder.Callback?)?.let { callback ->
        object : MenuCallback {
            override fun attach(menu: MenuBuilder?) = callback.onMenuModeChange(menu!!)

            override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?) = callback.onMenuItemSelected(menu!!, item!!)
        }
    }

val ActionMenuView.c0: ActionMenuView.OnMenuItemClickListener?
    get() = privateField(ActionMenuView::class.java, "mOnMenuItemClickListener") as ActionMenuView.OnMenuItemClickListener?

/** The item click listener a Toolbar gives its ActionMenuView: it hands the click to the Toolbar's own listener. */
class MenuPresenterImpl(val owner: Toolbar) : ActionMenuView.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean = owner.menuItemClickListener.onMenuItemClick(item)
}

val Toolbar.menuItemClickListener: Toolbar.OnMenuItemClickListener
    get() = privateField(Toolbar::class.java, "mOnMenuItemClickListener") as Toolbar.OnMenuItemClickListener

val NestedScrollView.v: OverScroller
    get() = privateField(NestedScrollView::class.java, "mScroller") as OverScroller

fun NestedScrollView.getVerticalScrollFactorCompat(): Float =
    NestedScrollView::class.java.getDeclaredMethod("getVerticalScrollFactorCompat").apply { isAccessible = true }.invoke(this) as Float

fun NestedScrollView.k(velocityY: Int) = fling(velocityY)
