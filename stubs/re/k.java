// Stand-in for the Flutter engine's FlutterFragmentActivity (the engine is a host, not rebuilt): adds the
// Flutter fragment, whose delegate makes the engine and hands it to c(engine), configureFlutterEngine.
package re;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import se.b_2;

public class k extends FragmentActivity {
    public static final int FRAGMENT_CONTAINER_ID = 0x00f1a5e0;

    public j_2 d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(FRAGMENT_CONTAINER_ID);
        setContentView(container);
        d = (j_2) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        if (d == null) {
            d = new j_2();
            getSupportFragmentManager().beginTransaction()
                    .add(FRAGMENT_CONTAINER_ID, d, "flutter_fragment")
                    .commitNow();
        }
    }

    /** Activity results go to the engine's plug-ins. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (d != null && d.e != null) {
            d.e.f.plugins.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** configureFlutterEngine: the app registers its plug-ins and channels on the engine here. */
    public void c(b_2 flutterEngine) {
    }
}
