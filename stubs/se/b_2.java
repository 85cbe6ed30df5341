// Stand-in for the Flutter engine's FlutterEngine: its DartExecutor (c), through which channels reach
// the Dart side, its plug-in registry and its deferred-components channel.
package se;

public class b_2 {
    public final DartExecutor c = new DartExecutor();
    public final PluginRegistry plugins = new PluginRegistry((cf.MessageSender) c.F);
    /** The engine's system channel for deferred components. */
    public final app.platform.PlatformCompat deferredComponents = new app.platform.PlatformCompat((cf.MessageSender) c.F);
}
