/*
 * Returns one of a Dispatcher's four values, chosen by the index fixed at construction: 0 gives
 * first as a ConversationKit, 1 gives second as a FeatureFlagManager, 2 gives third as a
 * ConversationHost, and any other index gives fourth as a ConversationSettings.
 */
package app.inject;

import lifecycle.viewmodel.Dispatcher;

import app.conversation.state.ConversationKit;

import featureflags.FeatureFlagManager;

import messaging.screen.ConversationHost;

import settings.ConversationSettings;

public final class IndexedProvider implements ie.b_2 {
    public final int index;
    public final Dispatcher owner;

    public IndexedProvider(Dispatcher param, int index) {
        this.index = index;
        this.owner = param;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                var factory1 = (ConversationKit) this.owner.first;
                // Every branch passes its value to di.d_2.i before returning it.
                di.d_2.i(factory1);
                return factory1;

            case 1:
                var factory3 = (FeatureFlagManager) this.owner.second;
                di.d_2.i(factory3);
                return factory3;

            case 2:
                var factory2 = (ConversationHost) this.owner.third;
                di.d_2.i(factory2);
                return factory2;

            // Negative and larger indexes land here. If fourth holds another type, the cast throws
            // ClassCastException.
            default:
                var factory4 = (ConversationSettings) this.owner.fourth;
                di.d_2.i(factory4);
                return factory4;
        }
    }
}
