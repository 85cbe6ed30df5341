// Stand-in for the Flutter engine's DartExecutor: F is the binary messenger that the app's channels use,
// a TaggedDelegate over the engine's message backend.
package se;

import app.wrapper.TaggedDelegate;
import te.Backend;

public class DartExecutor {
    public final Backend backend = new Backend();
    public final Object F = new TaggedDelegate(backend, 0);
}
