// Stand-in for a compiled end action (kind 21) of a receipt label's fade: leaves the label fully shown.
package n5;

public final class v_2 implements Runnable {
    private final android.view.View view;
    private final int kind;

    public v_2(android.view.View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setAlpha(1f);
    }
}
