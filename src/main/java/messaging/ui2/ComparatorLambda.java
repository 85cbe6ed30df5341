/*
 * Comparator whose ordering is picked by id. Case 0 orders Conversation objects by last update
 * time, and any other id orders Message objects by display time.
 */
package messaging.ui2;

import java.util.Comparator;

import app.model.Conversation;
import app.model.Message;

public final class ComparatorLambda implements Comparator
{
    public final int id;
        
    public ComparatorLambda(int id)
    {
        this.id = id;
    }

    @Override
    public final int compare(final Object a, final Object b) {
        switch (this.id)
        {
            case 0:
                // Newest conversation first.
                return eg.a_2.a(((Conversation)b).getLastUpdatedAt(), ((Conversation)a).getLastUpdatedAt());
            default:
                // The arguments go in a, b order here, the reverse of case 0; both are cast to
                // Message, so a list holding other types throws ClassCastException.
                return eg.a_2.a(((Message)a).getDisplayTime(), ((Message)b).getDisplayTime());
        }

    }
}
