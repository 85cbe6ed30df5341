/*
 * Continuation for ConversationSync.saveConversation. On resume it stores the value and calls
 * saveConversation again with a null conversation argument and itself as the continuation.
 */
package app.conversations2;

import app.actions.FlexibleHolder;
import app.errors.SyncException;
import app.model.Conversation;
import coroutines.ContinuationImpl;

public final class ResumeOV extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationSync owner;
    public Conversation input;
    /**
     * The input and helper fields are public and never written by this class, so any data that
     * must survive the suspension is placed there by the caller.
     */
    public FlexibleHolder helper;


    public ResumeOV(ConversationSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) throws SyncException {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.saveConversation(null, this);
    }
}
