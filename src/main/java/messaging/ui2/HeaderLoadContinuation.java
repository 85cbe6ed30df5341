/*
 * Resumption object for the static ConversationHeader.load. When resumed it saves the value, sets
 * the sign bit of label and calls load again with owner and itself.
 */
package messaging.ui2;

public final class HeaderLoadContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ConversationHeader owner;
    
    public HeaderLoadContinuation(final ConversationHeader owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConversationHeader.load(this.owner, this);
    }
}
