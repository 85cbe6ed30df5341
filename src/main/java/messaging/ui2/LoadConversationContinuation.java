/*
 * Resumption object for ConversationScreenRepository.loadConversation. invokeSuspend records the
 * resumed value in result, sets the sign bit of label and calls loadConversation again with null
 * and false for every other parameter.
 */
package messaging.ui2;

import channel.MessageChannel;
import model.OutgoingMessage;
import repository.ConversationScreenRepository;

public final class LoadConversationContinuation extends hg.c_2
{
    /**
     * The flags, id, channel and message are never assigned in this class; values kept here by the
     * owner survive between re-entries because this object is passed back each time.
     */
    public boolean isLoading;
    public boolean isRefreshing;
    public boolean hasMore;
    public Object result;
    public int label;
    public final ConversationScreenRepository owner;
    public String conversationId;
    public MessageChannel channel;
    public OutgoingMessage message;
    
    public LoadConversationContinuation(final ConversationScreenRepository owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConversation(null, false, false, null, false, this);
    }
}
