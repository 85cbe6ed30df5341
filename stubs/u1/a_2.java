// Stand-in for Compose (compiled into the app; not on this class path)'s AlignmentLinesOwner under its shrunk name.
package u1;

public abstract class a_2 {
    public abstract boolean z();

    public abstract d0_2 p();

    public abstract void y();

    public abstract c1_2 f();
}
