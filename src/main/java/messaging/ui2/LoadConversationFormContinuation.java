/*
 * Resumption object for ConversationScreenRepository.loadConversationForm. invokeSuspend saves the
 * resumed value in result, sets bit 31 of label and re-enters loadConversationForm with two null
 * arguments and itself.
 */
package messaging.ui2;

import repository.ConversationScreenRepository;

public final class LoadConversationFormContinuation extends hg.c_2
{
    /**
     * Public and unset here; a conversation id stored by the owner stays with this object.
     */
    public String conversationId;
    public Object result;
    public int label;
    public final ConversationScreenRepository owner;
    
    public LoadConversationFormContinuation(final ConversationScreenRepository owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConversationForm(null, null, this);
    }
}
