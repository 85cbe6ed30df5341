/*
 * A menu option that compares equal by title alone. Its hash also mixes in a fixed resource id
 * that is the same for every instance, so equal titles still give equal hashes.
 */
package app.ui.util

import com.allwin.R

class ContextualMenuOption(val optionTitle: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextualMenuOption) return false
        return optionTitle == other.optionTitle
    }

    override fun hashCode(): Int = R.id.zuia_cell_menu_copy.hashCode() * 31 + optionTitle.hashCode()

    override fun toString(): String = "ContextualMenuOption(optionId=2131296942, optionTitle=" + optionTitle + ")"
}
