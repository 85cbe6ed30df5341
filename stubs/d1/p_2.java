// Stand-in for Compose (compiled into the app; not on this class path)'s Canvas under its shrunk name: save, restore, clip to a path.
package d1;

public interface p_2 {
    void e();

    void m();

    void b(Object path);
}
