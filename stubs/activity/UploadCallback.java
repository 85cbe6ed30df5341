// Stand-in for a compiled AndroidX lifecycle observer (kind 0) over a holder and its owner.
package activity;

public final class UploadCallback {
    public final int kind;
    public final LifecycleOwnerHolder holder;
    public final Object owner;

    public UploadCallback(int kind, LifecycleOwnerHolder holder, Object owner) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
    }
}
