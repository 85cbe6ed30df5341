// Stand-in for a Compose interaction (compiled into the app; not on this class path) under its shrunk name.
package z;

public interface e_2 {
}
