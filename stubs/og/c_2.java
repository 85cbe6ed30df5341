// Stand-in for Kotlin's kotlin.jvm.functions.Function3 under its short name: a sub-interface of it.
package og;

public interface c_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
