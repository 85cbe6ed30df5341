// Stand-in for the Flutter engine's FlutterEngine: its DartExecutor (c), through which channels reach
// the Dart side.
package se;

public class b_2 {
    public final DartExecutor c = new DartExecutor();
}
