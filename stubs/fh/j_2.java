// Stand-in for kotlinx.coroutines' FlowCollector under its short name: a collector whose emit takes the short-named
// continuation (fg.a_2); collected as a FlowCollector, its emit gets the collecting coroutine's continuation.
package fh;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface j_2 extends FlowCollector<Object> {
    Object emit(Object value, fg.a_2 continuation);

    @Override
    default Object emit(Object value, Continuation<? super Unit> continuation) {
        return emit(value, fg.a_2.of(continuation));
    }
}
