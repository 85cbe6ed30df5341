/*
 * Continuation for ConversationSync.updateConversation: it stores the resumed value and calls that
 * method again with two null arguments and itself as the continuation.
 */
package app.conversations2;

import app.errors.SyncException;
import app.model.Conversation;
import coroutines.ContinuationImpl;

public final class ResumeP extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationSync owner;
    public Conversation input;


    public ResumeP(ConversationSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) throws SyncException {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.updateConversation(null, null, this);
    }
}
