/*
 * Resumption object for DraftLoader.getDraftAttachments. invokeSuspend stores the resumed value,
 * sets the sign bit of label and re-enters getDraftAttachments with a null first argument and
 * itself.
 */
package messaging.ui2;

public final class DraftAttachmentsContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final DraftLoader owner;
    
    public DraftAttachmentsContinuation(final DraftLoader owner, final fg.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getDraftAttachments(null, this);
    }
}
