// Stand-in for the Flutter engine's FlutterEngine: its DartExecutor (c), through which channels reach
// the Dart side, and its plug-in registry.
package se;

public class b_2 {
    public final DartExecutor c = new DartExecutor();
    public final PluginRegistry plugins = new PluginRegistry((cf.MessageSender) c.F);
}
