/*
 * Continuation for ConversationSync.loadConversation. On resume it stores the value and calls that
 * method again, with a null event argument and itself as the continuation.
 */
package app.conversations2;

import app.errors.SyncException;
import app.model.ActivityEvent;
import coroutines.ContinuationImpl;

public final class ResumeN extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationSync owner;
    public ActivityEvent input;


    public ResumeN(ConversationSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) throws SyncException {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.loadConversation(null, this);
    }
}
