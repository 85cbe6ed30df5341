/*
 * Continuation for LocalNotificationHandler.deliverNotification that saves the resumed value and
 * calls that method again with a null argument and itself as the continuation.
 */
package app.pipeline;

import app.notifications.LocalNotificationHandler;

import coroutines.ContinuationImpl;

public final class ResumeV extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final LocalNotificationHandler owner;
    /**
     * The input field is public and never set by this class, so the caller fills it.
     */
    public Object input;


    public ResumeV(LocalNotificationHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.deliverNotification(null, this);
    }
}
