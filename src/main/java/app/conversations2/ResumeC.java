/*
 * Continuation that, when resumed, keeps the incoming value and calls
 * ConversationRepository.getConversation again, passing itself as the continuation.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeC extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationRepository owner;
    public String input;


    public ResumeC(ConversationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        // Both ordinary arguments are null; the result and the input field are what this object
        // carries into the repeated call.
        return owner.getConversation(null, null, this);
    }
}
