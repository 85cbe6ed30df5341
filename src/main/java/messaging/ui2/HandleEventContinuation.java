/*
 * Resumption object for the static ConversationViewModel.handleEvent. invokeSuspend keeps the
 * resumed value in value, not result, then marks label and re-enters handleEvent with owner, a
 * null event and itself.
 */
package messaging.ui2;

public final class HandleEventContinuation extends hg.c_2
{
    public int label;
    public String text;
    public kotlinx.coroutines.flow.MutableStateFlow state;
    public Object result;
    public double progress;
    public Object value;
    public final ConversationViewModel owner;
    
    public HandleEventContinuation(final ConversationViewModel owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return ConversationViewModel.handleEvent(this.owner, null, this);
    }
}
