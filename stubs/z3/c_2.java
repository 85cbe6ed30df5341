// Stand-in for a shrunk runnable of AndroidX Credentials' Play services provider (compiled into the app; served, but a sign-in service: a plain stand-in):
// kind 1 (the only one the sources build) hands a request's error to its callback (t3.c_2).
package z3;

public final class c_2 implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public c_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((t3.c_2) first).b(second);
    }
}
