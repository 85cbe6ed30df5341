/*
 * Resumption object for ConversationScreen.showConversation. Unlike the other resumption objects
 * here, invokeSuspend discards what showConversation returns and always reports
 * COROUTINE_SUSPENDED after re-entering it with a null argument and itself.
 */
package messaging.ui2;

import app.conversation3.ConversationScreen;

public final class ShowConversationContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ConversationScreen owner;
    
    public ShowConversationContinuation(final ConversationScreen owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.owner.showConversation(null, this);
        return gg.a_2.COROUTINE_SUSPENDED;
    }
}
