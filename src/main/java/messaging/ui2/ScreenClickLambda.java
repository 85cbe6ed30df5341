/*
 * No-argument click callback that sends one event to the screen's view model, chosen by id. Id 0
 * sends StopEvent, id 1 sends ErrorEvent and any other id sends RetryEvent; every branch returns
 * Unit.
 */
package messaging.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.conversation3.ConversationScreen;

public final class ScreenClickLambda implements Function0 {
    public final int id;
    public final ConversationScreen presenter;
    public ScreenClickLambda(final ConversationScreen presenter,int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (this.id)
        {
            case 0:
                ((ConversationViewModel) this.presenter.conversationScreenViewModel).onAction(StopEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((ConversationViewModel) this.presenter.conversationScreenViewModel).onAction(ErrorEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ConversationViewModel) this.presenter.conversationScreenViewModel).onAction(RetryEvent.INSTANCE);
                return Unit.INSTANCE;
        }

    }
}
