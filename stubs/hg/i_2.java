// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda under its short name; hands on to it.
package hg;

import kotlin.coroutines.Continuation;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
