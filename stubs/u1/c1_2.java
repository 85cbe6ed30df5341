// Stand-in for Compose (compiled into the app; not on this class path)'s NodeCoordinator under its shrunk name: [P] the wrapped coordinator.
package u1;

public class c1_2 {
    public c1_2 P;
}
