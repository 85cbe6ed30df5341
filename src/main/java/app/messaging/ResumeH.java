/*
 * Continuation for the static ConversationController.handleIncomingMessage. On resume it stores
 * the value and calls that method again with owner as the first argument, two nulls and itself.
 */
package app.messaging;

import app.model.Message;
import coroutines.Continuation;
import coroutines.ContinuationImpl;

public final class ResumeH extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ConversationController owner;
    public Message input;
    public String key;


    public ResumeH(ConversationController owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        // Because the target is static, the controller is passed explicitly; the input and key
        // fields are left for the caller to fill.
        return ConversationController.handleIncomingMessage(owner, null, null, this);
    }
}
