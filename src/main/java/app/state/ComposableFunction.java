/*
 * Interface combining Function2 with three other function interfaces; it declares no members of
 * its own.
 */
package app.state;

import app.functions.LambdaFunction;
import app.functions.SuspendFunction;
import app.markers.FunctionMarker;
import kotlin.jvm.functions.Function2;

public interface ComposableFunction extends Function2, SuspendFunction, LambdaFunction, FunctionMarker {
}
