/*
 * Continuation for ConversationSync.fetchMessagesAfter that stores the resumed value and calls
 * that method again with a null argument and itself as the continuation.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeQ extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationSync owner;
    /**
     * The state, key and name fields are never set by this class; they are public slots that the
     * caller fills.
     */
    public ConversationRepository state;
    public String key;
    public String name;


    public ResumeQ(ConversationSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.fetchMessagesAfter(null, this);
    }
}
