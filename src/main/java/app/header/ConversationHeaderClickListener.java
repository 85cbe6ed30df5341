/*
 * Click listener for a ConversationExtensionHeaderView that turns a click into a HeaderAction and
 * passes it to header.V.a.invoke.
 */
package app.header;

import android.view.View;

import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

public final class ConversationHeaderClickListener implements View.OnClickListener {

    public ConversationHeaderClickListener(ConversationExtensionHeaderView header, int kind) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public final void onClick(View view) {

        // Only kind 0 yields BACK; every other value, for example 1 or -1, falls to the default
        // branch and yields CLOSE.
        switch (kind) {
            case 0:
                header.V.a.invoke(HeaderAction.BACK);
                break;
            default:
                header.V.a.invoke(HeaderAction.CLOSE);
                break;
        }
    }

    public final int kind;
    public final ConversationExtensionHeaderView header;
}
