// Stand-in for Compose (compiled into the app; not on this class path)'s SemanticsNode under its shrunk name: [g] its configuration.
package b2;

public class m_2 {
    public Object g;
}
