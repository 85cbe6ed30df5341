/*
 * Resumption object for the static ImageViewerActivity.l. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label and calls l again with the activity and this object,
 * returning that call's result.
 */
package messaging.ui2;

import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;

public final class ImageViewerActivityContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ImageViewerActivity activity;
    
    public ImageViewerActivityContinuation(final ImageViewerActivity activity, final hg.c_2 continuation) {
        super(continuation);
        this.activity = activity;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ImageViewerActivity.l(this.activity, this);
    }
}
