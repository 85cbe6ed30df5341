/*
 * Bundles a Method with a target object and one argument in final fields; nothing in this class
 * invokes the method.
 */
package util.logging;

import java.lang.reflect.Method;

public final class ReflectiveInvocation {
    public final Method method;
    public final Object delegate;
    public final Object arg;

    public ReflectiveInvocation(Method method, Object delegate, Object arg) {
        this.method = method;
        this.delegate = delegate;
        this.arg = arg;
    }
}
