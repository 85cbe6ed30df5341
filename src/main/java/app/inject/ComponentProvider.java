/*
 * Returns one of a Dispatcher's four values, chosen by the index fixed at construction: 0 gives
 * first as a Context, 1 gives second as a ComponentConfig, 2 gives third as a b0_2, and any other
 * index gives fourth as a VisibilityObserver.
 */
package app.inject;

import lifecycle.viewmodel.Dispatcher;

import android.content.Context;

import ch.b0_2;

import visibility.VisibilityObserver;

public final class ComponentProvider implements ie.b_2 {
    public final int index;
    public final Dispatcher owner;

    public ComponentProvider(Dispatcher param, int index) {
        this.index = index;
        this.owner = param;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                var factory1 = (Context) this.owner.first;
                // Every branch passes its value to di.d_2.i before returning it.
                di.d_2.i(factory1);
                return factory1;

            case 1:
                var factory2 = (ComponentConfig) this.owner.second;
                di.d_2.i(factory2);
                return factory2;

            case 2:
                var factory3 = (b0_2) this.owner.third;
                di.d_2.i(factory3);
                return factory3;

            // Negative and larger indexes land here. If fourth holds another type, the cast throws
            // ClassCastException.
            default:
                var factory4 = (VisibilityObserver) this.owner.fourth;
                di.d_2.i(factory4);
                return factory4;
        }
    }
}
