// Stand-in for Kotlin's NoWhenBranchMatchedException under its shrunk name.
package cg;

public final class o_2 extends RuntimeException {
    public o_2(int unused) {}
}
