/*
 * Continuation for ConversationRepository.getSettings: it saves the resumed value and calls that
 * method again, passing itself as the continuation.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeF extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationRepository owner;


    public ResumeF(ConversationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        // The two object arguments are null and the double argument is 0.0; only result and
        // resultFlags travel with this object.
        return owner.getSettings(null, null, 0.0, this);
    }
}
