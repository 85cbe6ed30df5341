/*
 * Resumption object for ConversationScreenRepository.isLoggedIn. invokeSuspend keeps the resumed
 * value in result, sets bit 31 of label and calls isLoggedIn again with a null first argument and
 * itself.
 */
package messaging.ui2;

import repository.ConversationScreenRepository;
import app.conversation.state.OperationResult.Success;

public final class IsLoggedInContinuation extends hg.c_2
{
    /**
     * Public and unset here, so any Success stored by the owner lives in this object.
     */
    public Success config;
    public Object result;
    public int label;
    public final ConversationScreenRepository owner;
    
    public IsLoggedInContinuation(final ConversationScreenRepository owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isLoggedIn(null, this);
    }
}
