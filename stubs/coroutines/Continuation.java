// Stand-in for Kotlin's kotlin.coroutines.Continuation under another name (Java sees no typealias); it is the same interface.
package coroutines;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
