// Stand-in for kotlinx.coroutines' CompletableDeferred under its shrunk name: completes with a value.
package eh;

public class c_2 {
    public Object value;

    public void c(Object result) {
        value = result;
    }
}
