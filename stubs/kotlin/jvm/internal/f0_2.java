// Stand-in for Kotlin's Ref.IntRef under its shrunk name: a captured int variable, [d] its value.
package kotlin.jvm.internal;

public final class f0_2 {
    public int d;
}
