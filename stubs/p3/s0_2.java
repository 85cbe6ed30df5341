// Stand-in for AndroidX core's ViewCompat statics under its shrunk name: [a] the views' transition names.
package p3;

public final class s0_2 {
    public static final java.util.WeakHashMap<android.view.View, String> a = new java.util.WeakHashMap<>();
}
