/*
 * On each window-insets dispatch, this passes the stored InsetType array, the view and the insets
 * to SystemUiHelper.applyInsetsPadding. It then returns the same insets object it received.
 */
package app.ui;

import android.view.View;
import android.view.WindowInsets;

import app.compat.SystemUiHelper;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    public final InsetType[] listeners;

    public InsetsApplier(InsetType[] insetTypeArr) {
        this.listeners = insetTypeArr;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        SystemUiHelper.applyInsetsPadding(this.listeners, view, windowInsets);
        return windowInsets;
    }
}
