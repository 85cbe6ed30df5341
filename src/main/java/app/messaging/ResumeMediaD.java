/*
 * Continuation for MessagingEntryPointHandler.getNavigationEvent that stores the resumed value and
 * calls that method again with a null argument and itself as the continuation.
 */
package app.messaging;

import coroutines.ContinuationImpl;

import messaging.MessagingEntryPointHandler;
import messaging.screen.ConversationScreenRequest;

public final class ResumeMediaD extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final MessagingEntryPointHandler owner;
    /**
     * The input field is public and never assigned in this class, so the caller keeps the
     * ConversationScreenRequest here across the suspension.
     */
    public ConversationScreenRequest input;


    public ResumeMediaD(MessagingEntryPointHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.getNavigationEvent(null, this);
    }
}
