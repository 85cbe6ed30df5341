/*
 * When a dialog is dismissed, this detaches a stored global-layout listener from the container's
 * ViewTreeObserver, so the listener's lifetime ends with the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class DismissLayoutListener implements DialogInterface.OnDismissListener {
    public final ViewGroup container;
    public final LayoutListener layoutListener;

    public DismissLayoutListener(ViewGroup viewGroup, LayoutListener layoutListener) {
        this.container = viewGroup;
        this.layoutListener = layoutListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        View container = this.container;
        // Both the container and its observer are checked for null, and if either is missing the
        // dismiss does nothing.
        if (container != null) {
            ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removal matches by instance, so this must be the same layoutListener object that
                // was added.
                viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }
}
