/*
 * Continuation that, when resumed, stores the incoming value and runs
 * ConversationRepository.startConversation again, passing itself as the continuation.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeB extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationRepository owner;
    public String key;


    public ResumeB(ConversationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        // All seven ordinary arguments are null, so besides the result, the key field is the only
        // data this object carries into the re-entry.
        return owner.startConversation(null, null, null, null, null, null, null, this);
    }
}
