/*
 * Resumption object for ConversationViewModel.handleFormFields. invokeSuspend stores the resumed
 * value in result, flags label with bit 31 and calls handleFormFields again with two null
 * arguments and itself.
 */
package messaging.ui2;

public final class HandleFormFieldsContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ConversationViewModel owner;
    public ConversationScreenState state;
    
    public HandleFormFieldsContinuation(final ConversationViewModel owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleFormFields(null, null, this);
    }
}
