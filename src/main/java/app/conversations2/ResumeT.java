/*
 * Continuation for ConversationSync.syncTimeline. On resume it stores the value and calls
 * syncTimeline again with a null argument and itself as the continuation.
 */
package app.conversations2;

import app.model.Conversation;
import coroutines.ContinuationImpl;

public final class ResumeT extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationSync owner;
    /**
     * helper, input and secondInput are public fields that this class never writes, so the caller
     * must fill them before the suspension.
     */
    public ConversationSync helper;
    public Conversation input;
    public Conversation secondInput;


    public ResumeT(ConversationSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.syncTimeline(null, this);
    }
}
