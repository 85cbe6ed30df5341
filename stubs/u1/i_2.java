// Stand-in for Compose (compiled into the app; not on this class path)'s node traversal under its shrunk name. Compose's layout tree is not rebuilt: no children to visit.
package u1;

public final class i_2 {
    public static void v(Object node, Object visitor) {}
}
