/*
 * Continuation that stores the resumed value and re-enters ConversationRepository.getConversations
 * with itself as the continuation.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeE extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationRepository owner;
    public String key;


    public ResumeE(ConversationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        // The two object arguments are null and the int argument is 0; the key field and result
        // are what this object carries into the call.
        return owner.getConversations(null, null, 0, this);
    }
}
