/*
 * Data-free event singleton. ScreenClickLambda with id 0 sends its INSTANCE to
 * ConversationViewModel.onAction.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class StopEvent extends ImageComposables
{
    public static final StopEvent INSTANCE ;
    
    static {
        INSTANCE = new StopEvent();
    }
    
    public StopEvent() {
        super(0);
    }
}
