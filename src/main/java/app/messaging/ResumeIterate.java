/*
 * Continuation for ConversationController.cancelNotifications that stores the resumed value and
 * calls that method again with a null argument and itself as the continuation.
 */
package app.messaging;

import coroutines.ContinuationImpl;

import java.util.Iterator;

public final class ResumeIterate extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationController owner;
    /**
     * The iterator is public and never set by this class, so the caller can keep a position here
     * across the suspension.
     */
    public Iterator iterator;


    public ResumeIterate(ConversationController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.cancelNotifications(null, this);
    }
}
