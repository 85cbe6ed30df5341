// Stand-in for AndroidX Credentials' Play services provider (compiled into the app; served, but a sign-in service: a plain stand-in)'s request controller under its shrunk name: the pending result [d0] it builds with [P].
package app.dispatch4;

public class s {
    public final java.util.concurrent.atomic.AtomicReference<Object> d0 = new java.util.concurrent.atomic.AtomicReference<>();
    public Object X;

    /** The result of [callback]'s request in [state], as the controller hands it on. */
    public Object P(k0.u0_2 callback, Object state, int flags) {
        return new Object[] {callback, state};
    }
}
