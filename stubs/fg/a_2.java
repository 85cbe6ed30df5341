// Stand-in for Kotlin's kotlin.coroutines.Continuation under its short name: a sub-interface of it, and [Of], which
// gives any continuation that name.
package fg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface a_2<T> extends Continuation<T> {

    /** [continuation] under the short name; it resumes and runs in the same context. */
    static <T> a_2<T> of(final Continuation<T> continuation) {
        if (continuation instanceof a_2) return (a_2<T>) continuation;
        return new a_2<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
