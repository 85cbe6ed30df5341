// Stands in for Kotlin's suspend-function marker under the short name the code uses; hands on to the stdlib's.
package app.functions;

public interface SuspendFunction extends kotlin.coroutines.jvm.internal.SuspendFunction {
}
