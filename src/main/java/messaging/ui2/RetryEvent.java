/*
 * Data-free event singleton. ScreenClickLambda with any id above 1 sends its INSTANCE to
 * ConversationViewModel.onAction.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class RetryEvent extends ImageComposables
{
    public static final RetryEvent INSTANCE ;
    
    static {
        INSTANCE = new RetryEvent();
    }
    
    public RetryEvent() {
        super(0);
    }
}
