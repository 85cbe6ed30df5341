// Stand-in for Compose UI's Placeable.PlacementScope (Compose UI is served; not under this shrunk name) under its shrunk name: places a layout's measured children.
package s1;

public abstract class s {
    /** Places {@code placeable} at ({@code x}, {@code y}) in its parent. */
    public static void j(s scope, t_2 placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }
}
