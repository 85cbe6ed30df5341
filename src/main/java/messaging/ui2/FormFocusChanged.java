/*
 * Event value that carries whether a form field has focus. It has value equality: two instances
 * are equal exactly when their isFocused values match.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class FormFocusChanged extends ImageComposables
{
    public final boolean isFocused;
    
    public FormFocusChanged(final boolean isFocused) {
        super(0);
        this.isFocused = isFocused;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormFocusChanged)) {
            return false;
        }
        final FormFocusChanged formFocusChanged = (FormFocusChanged)o;
        return this.isFocused == formFocusChanged.isFocused;
    }
    
    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events always hash
        // alike.
        return Boolean.hashCode(this.isFocused);
    }
    
    @Override
    public final String toString() {
        return "FormFocusChanged(isFocused=" + this.isFocused + ")";
    }
}
