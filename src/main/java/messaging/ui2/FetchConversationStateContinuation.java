/*
 * Resumption object for ConversationStateLoader.fetchConversationState. invokeSuspend stores the
 * resumed value in result, sets the sign bit of label and re-enters fetchConversationState with a
 * null first argument and itself.
 */
package messaging.ui2;

import loader.ConversationStateLoader;

public final class FetchConversationStateContinuation extends hg.c_2
{
    /**
     * These fields are public and left unset here; whatever the owner stores in them stays with
     * this object across re-entries.
     */
    public String key;
    public Object result;
    public int label;
    public final ConversationStateLoader owner;
    public ConversationSnapshot state;

    public FetchConversationStateContinuation(final ConversationStateLoader owner, final fg.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchConversationState(null, this);
    }
}
