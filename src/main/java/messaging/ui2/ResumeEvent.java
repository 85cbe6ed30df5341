/*
 * Data-free event singleton. ViewModelClickLambda with any id other than 0 sends its INSTANCE to
 * ConversationViewModel.onAction.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class ResumeEvent extends ImageComposables
{
    public static final ResumeEvent INSTANCE ;
    
    static {
        INSTANCE = new ResumeEvent();
    }
    
    public ResumeEvent() {
        super(0);
    }
}
