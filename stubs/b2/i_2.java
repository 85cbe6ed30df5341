// Stand-in for Compose (compiled into the app; not on this class path)'s SemanticsPropertyReceiver under its shrunk name.
package b2;

public class i_2 {
    public String contentDescription;
}
