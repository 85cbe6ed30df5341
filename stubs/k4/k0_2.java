// Stand-in for a store's final state (closed with a cause) under its shrunk name.
// Library: AndroidX DataStore (served; its internals are not public).
package k4;

public final class k0_2 extends b1_2 {
    public final Throwable cause;

    public k0_2(Throwable cause) {
        this.cause = cause;
    }
}
