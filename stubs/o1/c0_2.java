// Stand-in for Compose (compiled into the app; not on this class path)'s pointer event awaiter under its shrunk name: [i] the waiting continuation.
package o1;

public class c0_2 {
    public ch.n_2 i;
}
