/*
 * Continuation for ConversationSync.fetchPage that stores the resumed value and calls fetchPage
 * again with itself as the only argument.
 */
package app.conversations2;

import coroutines.ContinuationImpl;

public final class ResumeM extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationSync owner;
    /**
     * The state, key, name and tag fields are public and never written by this class, so they hold
     * whatever the caller puts there.
     */
    public ConversationRepository state;
    public String key;
    public String name;
    public String tag;


    public ResumeM(ConversationSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.fetchPage(this);
    }
}
