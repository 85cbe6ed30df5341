// Stand-in for Kotlin's UNINITIALIZED_VALUE marker under its shrunk name.
package cg;

public final class i0_2 {
    public static final Object a = new Object();
}
