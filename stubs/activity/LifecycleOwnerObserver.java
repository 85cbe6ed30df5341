// Stand-in for a compiled AndroidX Activity observer of a lifecycle owner's holder.
package activity;

public final class LifecycleOwnerObserver {
    public final LifecycleOwnerHolder holder;

    public LifecycleOwnerObserver(LifecycleOwnerHolder holder) {
        this.holder = holder;
    }
}
