/*
 * Data-free event singleton. ScreenClickLambda with id 1 sends its INSTANCE to
 * ConversationViewModel.onAction.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class ErrorEvent extends ImageComposables
{
    public static final ErrorEvent INSTANCE;
    
    static {
        INSTANCE = new ErrorEvent();
    }
    
    public ErrorEvent() {
        super(0);
    }
}
