// Stand-in for Kotlin's kotlin.coroutines.Continuation under its short name: a Continuation (the suspend lambdas of
// hg.i_2 are ones); `of` gives the one any other continuation stands behind.
package fg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface a_2 extends Continuation<Object> {
    @SuppressWarnings("unchecked")
    static a_2 of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof a_2) return (a_2) continuation;
        Continuation<Object> served = (Continuation<Object>) continuation;
        return new a_2() {
            @Override
            public CoroutineContext getContext() {
                return served.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                served.resumeWith(result);
            }
        };
    }
}
