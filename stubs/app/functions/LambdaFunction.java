// Stands in for Kotlin's function-type root under the short name the code uses; hands on to the stdlib's kotlin.Function.
package app.functions;

public interface LambdaFunction extends kotlin.Function {
}
