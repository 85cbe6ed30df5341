/*
 * Resumption object for ConversationViewModel.setVisible. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label and calls setVisible again with false and itself,
 * returning that call's result.
 */
package messaging.ui2;

import app.model.Conversation;

public final class SetVisibleContinuation extends hg.c_2
{
    /**
     * None of these fields is assigned in this class; anything the owner keeps in them travels
     * with this object between re-entries.
     */
    public ConversationScreenState state;
    public app.conversationscreen.LoadingStatus mode;
    public Object result;
    public int label;
    public boolean isVisible;
    public Conversation form;
    public String title;
    public kotlinx.coroutines.flow.MutableStateFlow state2;
    public Object value;
    public final ConversationViewModel owner;
    
    public SetVisibleContinuation(final ConversationViewModel owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setVisible(false, this);
    }
}
