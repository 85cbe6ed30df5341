// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl under its short name; hands on to it.
package hg;

import kotlin.coroutines.Continuation;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
