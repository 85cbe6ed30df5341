package messaging.ui2;

/**
 * The conversation screen's state as the merged androidx.lifecycle.k0_2 updates it (the sources name it only
 * there): 26 values; e holds the items, u the field values, w the title. a(old, values..., mask) is its copy:
 * a value whose mask bit (1 to 26) is set keeps the old one.
 */
public final class g1_2 {
    public final Object[] values;
    public final Object e;
    public final Object u;
    public final Object w;

    public g1_2(Object[] values) {
        this.values = values.clone();
        e = values[3];
        u = values[19];
        w = values[21];
    }

    public static g1_2 a(g1_2 old, Object p1, Object p2, Object p3, Object p4, Object p5, boolean p6, Object p7, boolean p8, boolean p9, Object p10, Object p11, Object p12, boolean p13, Object p14, boolean p15, boolean p16, boolean p17, Object p18, boolean p19, Object p20, boolean p21, Object p22, Object p23, Object p24, boolean p25, Object p26, int mask) {
        Object[] given = {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26};
        Object[] values = new Object[26];
        for (int i = 0; i < 26; i++) {
            values[i] = (mask >> (i + 1) & 1) != 0 ? old.values[i] : given[i];
        }
        return new g1_2(values);
    }
}
