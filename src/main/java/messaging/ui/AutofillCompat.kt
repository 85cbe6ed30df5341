/*
 * Passes a virtual child's visibility change straight to the given autofill manager, with no other
 * work.
 */
package messaging.ui

import android.view.View
import android.view.autofill.AutofillManager

object AutofillCompat {
    /**
     * JvmStatic lets Java callers reach it as a plain static method.
     */
    @JvmStatic
    fun notifyVisibilityChanged(view: View, manager: AutofillManager, virtualId: Int, visible: Boolean) {
        manager.notifyViewVisibilityChanged(view, virtualId, visible)
    }
}
