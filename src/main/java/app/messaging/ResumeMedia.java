/*
 * Continuation for MessagingEntryPointHandler.resolveConversationScreen. On resume it stores the
 * value and calls that method again with three nulls, two falses and itself as the continuation.
 */
package app.messaging;

import coroutines.ContinuationImpl;

import java.util.List;

import messaging.MessagingEntryPointHandler;
import messaging.screen.Conversation;

public final class ResumeMedia extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final MessagingEntryPointHandler owner;
    public Conversation input;
    public String key;
    /**
     * flag1, flag2, items, input and key are public and never written here, so the caller keeps
     * them across the suspension.
     */
    public boolean flag1;
    public boolean flag2;
    public List items;


    public ResumeMedia(MessagingEntryPointHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.resolveConversationScreen(null, null, null, false, false, this);
    }
}
