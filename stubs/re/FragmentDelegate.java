// Stand-in for the Flutter engine's FlutterActivityAndFragmentDelegate: holds the engine (f) and whether
// the host handed that engine in (a); here the delegate always makes its own.
package re;

import se.b_2;

public class FragmentDelegate {
    public final boolean a;
    public final b_2 f;

    public FragmentDelegate() {
        this.a = false;
        this.f = new b_2();
    }
}
