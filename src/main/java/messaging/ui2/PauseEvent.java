/*
 * Data-free event singleton. ViewModelClickLambda with id 0 sends its INSTANCE to
 * ConversationViewModel.onAction.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class PauseEvent extends ImageComposables
{
    public static final PauseEvent INSTANCE;
    
    static {
        INSTANCE = new PauseEvent();
    }
    
    public PauseEvent() {
        super(0);
    }
}
