// Stand-in for Compose (compiled into the app; not on this class path)'s traversable focus node under its shrunk name: attached state [d], child [P], owner [O].
package z0;

public class e_2 {
    public final Node d = new Node();
    public Object P;
    public Object O;

    public static final class Node {
        public boolean N;
    }
}
