// Stand-in for kotlinx.coroutines' CompletableDeferred under its shrunk name: completes with a value.
package eh;

public class c_2 {
    public Object value;

    /** Completes with [result]; as a channel's trySend (GuideArticleCoroutine case 21) it answers its success, Unit. */
    public Object c(Object result) {
        value = result;
        return kotlin.Unit.INSTANCE;
    }
}
