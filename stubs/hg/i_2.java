// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda under its short name; hands on to it. The
// decompiled lambdas create themselves on the short continuation type (fg.a_2), which a served one is wrapped in.
package hg;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements fg.a_2 {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /**
     * The raw form a resumed Result takes inside the served machinery (the value, or ResultKt's failure that
     * a.a_2.T throws): what the decompiled lambdas' invokeSuspend bodies read as their result.
     */
    public static Object raw(Object value, Throwable failure) {
        return failure != null ? kotlin.ResultKt.createFailure(failure) : value;
    }

    /** A fresh copy of this lambda that completes [completion]; the lambdas that are started override it. */
    public fg.a_2 create(fg.a_2 completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    /** A fresh copy over [value] that completes [completion]; by default the one-argument form. */
    public fg.a_2 create(Object value, fg.a_2 completion) {
        return create(completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(value, fg.a_2.of(completion));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(fg.a_2.of(completion));
    }
}
