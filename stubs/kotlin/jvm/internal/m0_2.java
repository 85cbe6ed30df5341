// Stand-in for Kotlin's StringCompanionObject under its short name: `a` is the served instance (String.Companion to Kotlin).
package kotlin.jvm.internal;

public final class m0_2 {
    public static final StringCompanionObject a = StringCompanionObject.INSTANCE;

    private m0_2() {}
}
