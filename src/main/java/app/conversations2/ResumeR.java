/*
 * Continuation for ConversationSync.drainQueue, which saves the resumed value and calls drainQueue
 * again with itself as the only argument.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeR extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationSync owner;
    public String key;
    /**
     * key and value are public and left unset by this class; the caller fills them for use across
     * the suspension.
     */
    public Object value;


    public ResumeR(ConversationSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.drainQueue(this);
    }
}
