/*
 * Android ViewModel whose state holder is created once at construction, seeded with an
 * ImageViewerState in ImageLoadState.INITIAL. stateFlow wraps that same holder.
 */
package messaging.ui2;

import androidx.lifecycle.ViewModel;

import image.ImageLoadState;

public final class ViewModelState extends ViewModel
{
    public final fh.a1_2 state;
    public final fh.n0_2 stateFlow;
    
    public ViewModelState() {
        this.state = fh.r0_2.a(new ImageViewerState(ImageLoadState.INITIAL, null));
        this.stateFlow = new fh.n0_2(this.state);
    }
}
