// Stand-in for AndroidX Fragment's view lifecycle owner under its shrunk name: its lifecycle, to which observers are added.
package androidx.fragment.app;

public class o0_2 {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public static final class Lifecycle {
        public final java.util.List<Object> observers = new java.util.ArrayList<>();

        public void a(Object observer) {
            observers.add(observer);
        }
    }
}
