// Stands in for Kotlin's read-only AbstractSet under the short name the code uses (the stdlib's own is
// kotlin.collections.AbstractSet): c() is the size.
package kotlin.collections;

public abstract class o_2 extends java.util.AbstractSet<Object> {
    protected o_2(int unused) {
    }

    public abstract int c();

    @Override
    public int size() {
        return c();
    }
}
