// Stand-in for the Flutter engine's FlutterEngine: its DartExecutor (c), through which channels reach
// the Dart side.
package se;

import android.content.Context;

public class b_2 {
    public final Context a;
    public final DartExecutor c;

    public b_2(Context context) {
        this.a = context;
        this.c = new DartExecutor();
    }
}
