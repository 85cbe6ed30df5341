// Stand-in for a Compose (compiled into the app; not on this class path) value built from its owner, under its shrunk name.
package v1;

public final class l0_2 {
    public final j1_2 owner;

    public l0_2(j1_2 owner) {
        this.owner = owner;
    }
}
