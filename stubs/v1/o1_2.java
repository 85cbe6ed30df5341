// Stand-in for Compose (compiled into the app; not on this class path)'s layer owner under its shrunk name: its draw block [v].
package v1;

public class o1_2 {
    public kotlin.jvm.functions.Function2<d1.p_2, g1.b_2, kotlin.Unit> v;
}
