/*
 * Resumption object for ConversationScreenRepository.conversationLogin. invokeSuspend records the
 * resumed value in result, flags label with its sign bit and calls conversationLogin again with
 * itself, returning its result.
 */
package messaging.ui2;

import repository.ConversationScreenRepository;

public final class ConversationLoginContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ConversationScreenRepository owner;
    
    public ConversationLoginContinuation(final ConversationScreenRepository owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.conversationLogin(this);
    }
}
