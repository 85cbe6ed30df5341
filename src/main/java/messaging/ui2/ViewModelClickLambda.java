/*
 * No-argument callback that forwards a lifecycle event to a ConversationViewModel's onAction,
 * chosen by id. Id 0 sends PauseEvent and any other id sends ResumeEvent, each returning Unit.
 */
package messaging.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelClickLambda implements Function0 {
    public final int id;
    public final ConversationViewModel presenter;
    public ViewModelClickLambda(final ConversationViewModel presenter,int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (this.id)
        {
            case 0:
               this.presenter.onAction(PauseEvent.INSTANCE);
                return Unit.INSTANCE;

            default:
                this.presenter.onAction(ResumeEvent.INSTANCE);
                return Unit.INSTANCE;
        }

    }
}
