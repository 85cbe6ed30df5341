// Stands in for the app's merged four-value runnable under this short name; only the body the code brought
// in calls is here: kind 10 hands a read buffer to a Cronet request's listener (onReadCompleted).
package com.google.firebase.crashlytics.internal.concurrency;

import java.nio.ByteBuffer;

import cronet.Connection;
import cronet.Listener;
import lifecycle.viewmodel.Dispatcher;
import netcore.Request;

public final class a_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public a_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 10) {
            throw new UnsupportedOperationException("a_2 kind " + kind);
        }
        Dispatcher dispatcher = (Dispatcher) first;
        try {
            ((Listener) dispatcher.listener).onReadCompleted((Connection) dispatcher.connection, (Request) second, (ByteBuffer) third);
        } catch (Exception e) {
            Connection.reportCallbackError((Connection) dispatcher.connection, "onReadCompleted", e);
        }
    }
}
