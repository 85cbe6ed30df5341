/*
 * Runs one of two fixed actions chosen by kind: kind 0 starts a ConnectionLifecycleJob in the
 * mapper subscriber's coroutineScope and yields ActionCompleted.INSTANCE, while kind 1 yields
 * field e of its k0.u0_2 owner as a String. invoke first builds a fresh instance through create
 * with the given completion, then runs invokeSuspend on that instance.
 */
package requests;

import app.actions.ActionCompleted;

import app.faye.ConnectionLifecycleJob;
import app.faye.FayeConversationSubscriber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithDispatch extends hg.i_2 implements Function1<Object, Object> {
    /**
     * Picks the branch in create, invoke and invokeSuspend; 0 needs owner to be a
     * MessageLogEntryMapper, any other value a k0.u0_2.
     */
    public final int kind;
    public final Object owner;

    public ResumeWithDispatch(Object obj, fg.a_2 completion, int i) {
        super(1, completion);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final fg.a_2 create(fg.a_2 completion) {
        switch (kind) {
            case 0:
                return new ResumeWithDispatch((MessageLogEntryMapper) owner, completion, 0);
            default:
                return new ResumeWithDispatch((k0.u0_2) owner, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Kind 0 discards invokeSuspend's return value and answers
                // ActionCompleted.INSTANCE.
                fg.a_2 completion = (fg.a_2) obj;
                ((ResumeWithDispatch) create(completion)).invokeSuspend(Unit.INSTANCE);
                return ActionCompleted.INSTANCE;
            default:
                return ((ResumeWithDispatch) create((fg.a_2) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                a.a_2.T(obj);
                // The subscriber field is cast, so here it must hold a FayeConversationSubscriber.
                FayeConversationSubscriber fayeConversationSubscriber = (FayeConversationSubscriber) ((MessageLogEntryMapper) owner).subscriber;
                ch.e0_2.t(fayeConversationSubscriber.coroutineScope, null, new ConnectionLifecycleJob(fayeConversationSubscriber, null, 4), 3);
                return ActionCompleted.INSTANCE;
            default:
                a.a_2.T(obj);
                return (String) ((k0.u0_2) owner).e;
        }
    }
}
