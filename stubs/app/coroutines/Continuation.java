// Stand-in for Kotlin's kotlin.coroutines.Continuation under another name (app.flow2.EmitContinuation's completion).
package app.coroutines;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
