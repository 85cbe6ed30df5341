package n5;

/**
 * The end actions of the receipt's animations, chosen by kind: kind 21 ends the receipt label's fade-in
 * (app.dispatch4.DispatchRunnable kind 2), leaving the label fully shown.
 */
public final class v_2 implements Runnable {
    private final android.view.View view;
    private final int kind;

    public v_2(android.view.View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                view.setAlpha(1f);
                break;
        }
    }
}
