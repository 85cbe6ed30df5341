// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl under another name; hands on to it.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
