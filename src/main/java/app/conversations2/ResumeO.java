/*
 * Continuation for FlexibleHolder.migrateIfNeeded that saves the resumed value and calls that
 * method again with itself as the only argument.
 */
package app.conversations2;

import app.actions.FlexibleHolder;
import coroutines.ContinuationImpl;

public final class ResumeO extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final FlexibleHolder owner;


    public ResumeO(FlexibleHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object x) {
        // Storing the value before the flag is set and before the call lets the re-entered method
        // find it in this object.
        result = x;
        // flags the call as resumed for the suspend state machine
        resultFlags |= Integer.MIN_VALUE;
        return owner.migrateIfNeeded(this);
    }
}
