// Stand-in for Compose (compiled into the app; not on this class path)'s Fill under its shrunk name.
package f1;

public final class f_2 extends c_2 {
    public static final f_2 b = new f_2();
}
