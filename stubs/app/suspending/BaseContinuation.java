// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl under another name; hands on to it.
package app.suspending;

import app.coroutines.Continuation;

public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
