// Stand-in for Compose (compiled into the app; not on this class path)'s simple graphics layer modifier under its shrunk name: the values it copies into a layer scope.
package d1;

public class i0_2 {
    public float O, P, Q, R;
    public long S;
    public Object T;
    public boolean U;
    public long V, W;
    public int X;
}
