/*
 * No-argument callback bound to a ConversationScreenView, chosen by id. Ids 0 and 1 call the
 * view's d.t and d.v callbacks. Any other id passes the first message's timestamp to d.r when the
 * current conversation has enough messages.
 */
package messaging.ui2;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.model.Conversation;
import app.model.Message;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;

public final class ScrollLambda implements Function0 {
    public final int id;
    public final ConversationScreenView view;

    public ScrollLambda(final ConversationScreenView view,int id) {
        this.id = id;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch(id)
        {
            case 0:
                view.d.t.invoke();
                return Unit.INSTANCE;
            case 1:
                view.d.v.invoke();
                return Unit.INSTANCE;
            default:
                final ConversationScreenView screenView = this.view;
                final Conversation conversation = screenView.d.getState().getConversation();
                // When no conversation is loaded, nothing is requested and Unit is still returned.
                if(conversation != null) {
                    final List messages = conversation.getMessages();
                    // Only a full page of messages can have older ones to load.
                    if (messages.size() >= 100) {
                        // The size check guarantees a non-empty list, so first cannot fail. With
                        // 150 messages, element 0's timestamp goes to d.r; with 99 messages,
                        // nothing is sent.
                        final double timestamp = ((Message) CollectionsKt.first(messages)).getTimestamp();
                        screenView.d.r.invoke(timestamp);
                    }
                }
                return Unit.INSTANCE;

        }
    }
}
