/*
 * Continuation for FlexibleHolder.findConversation that saves the resumed value and calls
 * findConversation again with a null argument and itself as the continuation.
 */
package app.conversations2;

import app.actions.FlexibleHolder;
import coroutines.ContinuationImpl;

public final class ResumeX extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final FlexibleHolder owner;
    public String key;


    public ResumeX(FlexibleHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        // Apart from result and resultFlags, the key field is the only data this object carries
        // into the repeated call.
        return owner.findConversation(null, this);
    }
}
