/*
 * Resumption object for ConversationViewModel.setLoading. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label and re-enters setLoading with two null arguments and
 * itself.
 */
package messaging.ui2;

public final class SetLoadingContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ConversationViewModel owner;
    public ConversationScreenState state;
    
    public SetLoadingContinuation(final ConversationViewModel owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setLoading(null, null, this);
    }
}
