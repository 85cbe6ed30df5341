// Stand-in for Kotlin's Ref.ObjectRef under its shrunk name: a captured variable, [d] its value.
package kotlin.jvm.internal;

public final class i0_2 {
    public final int kind;
    public Object d;

    public i0_2(int kind) {
        this.kind = kind;
    }
}
