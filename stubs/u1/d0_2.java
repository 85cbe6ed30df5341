// Stand-in for Compose (compiled into the app; not on this class path)'s AlignmentLines under its shrunk name: owner [a], dirty flag [b], lines [g].
package u1;

public class d0_2 {
    public Object a;
    public boolean b;
    public java.util.Map<Object, Integer> g = new java.util.HashMap<>();

    public java.util.Map<Object, Integer> b(c1_2 coordinator) {
        return java.util.Collections.emptyMap();
    }

    public int c(c1_2 coordinator, s1.f_2 line) {
        return 0;
    }

    public static void a(d0_2 lines, s1.f_2 line, int position, c1_2 coordinator) {
        lines.g.put(line, position);
    }
}
