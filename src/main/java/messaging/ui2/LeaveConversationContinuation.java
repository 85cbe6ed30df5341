/*
 * Resumption object for ConversationScreenRepository.leaveConversation. invokeSuspend stores the
 * resumed value, sets the sign bit of label and re-enters leaveConversation with a null first
 * argument and itself, returning that call's result.
 */
package messaging.ui2;

import repository.ConversationScreenRepository;

public final class LeaveConversationContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ConversationScreenRepository owner;
    
    public LeaveConversationContinuation(final ConversationScreenRepository owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.leaveConversation(null, this);
    }
}
