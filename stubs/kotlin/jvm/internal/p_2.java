// Stand-in for Kotlin's FunctionReferenceImpl under its shrunk name; hands on to the stdlib's.
package kotlin.jvm.internal;

public class p_2 extends FunctionReferenceImpl {
    public p_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
