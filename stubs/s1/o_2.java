// Stand-in for Compose UI's Measurable (Compose UI is served; not under this shrunk name) under its shrunk name: a layout's child,
// measured within constraints (p2.a_2's packed form).
package s1;

public interface o_2 {
    t_2 s(long constraints);
}
