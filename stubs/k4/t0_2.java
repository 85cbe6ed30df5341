// Stand-in for a file store's directory observer (AndroidX DataStore, served; this internal is not public) under its shrunk name, as
// GuideArticleCoroutine case 22 registers with it: one observer per directory (c, under the lock b), telling each of
// its listeners (a) of a file moved into it.
package k4;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class t0_2 extends android.os.FileObserver {
    public static final Object b = new Object();
    public static final HashMap<String, t0_2> c = new HashMap<>();
    public final Set<Object> a = new CopyOnWriteArraySet<>();

    @SuppressWarnings("deprecation")
    public t0_2(String path) {
        super(path, android.os.FileObserver.MOVED_TO);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(int event, String path) {
        for (Object listener : a) {
            if (listener instanceof kotlin.jvm.functions.Function1) ((kotlin.jvm.functions.Function1<Object, Object>) listener).invoke(path);
        }
    }
}
