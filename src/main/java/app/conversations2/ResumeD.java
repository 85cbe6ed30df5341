/*
 * Continuation that stores the resumed value and calls ConversationRepository.updateUser again,
 * passing itself as the continuation.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeD extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationRepository owner;
    public String key;


    public ResumeD(ConversationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.updateUser(null, null, null, this);
    }
}
