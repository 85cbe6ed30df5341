// Stand-in for Compose (compiled into the app; not on this class path)'s text field state under its shrunk name: takes a change, then tells listener [i].
package j1;

public class c_2 {
    public kotlin.jvm.functions.Function1<app.text.b0_2, kotlin.Unit> i;
    public app.text.b0_2 last;

    public void g(app.text.b0_2 change) {
        last = change;
    }
}
