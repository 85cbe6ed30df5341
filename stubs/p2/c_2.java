// Stand-in for Compose (compiled into the app; not on this class path)'s Density under its shrunk name.
package p2;

public interface c_2 {
    float a();
}
