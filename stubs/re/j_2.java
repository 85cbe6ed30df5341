// Stand-in for the Flutter engine's FlutterFragment: on attach its delegate makes the engine, attaches
// the host activity to it and lets the activity configure it.
package re;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class j_2 extends Fragment {
    public FragmentDelegate e;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        e = new FragmentDelegate();
        e.f.plugins.attachToActivity(getActivity());
        if (getActivity() instanceof k) {
            ((k) getActivity()).c(e.f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
