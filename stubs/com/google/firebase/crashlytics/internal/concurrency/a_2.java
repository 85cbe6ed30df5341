// Stands in for the app's merged four-value runnable under this short name; only the body the code brought
// in calls is here: kind 10 hands a read buffer to a Cronet request's listener (onReadCompleted), kind 11 a redirect
// (onRedirectReceived).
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
        Dispatcher dispatcher = (Dispatcher) first;
        String method = kind == 10 ? "onReadCompleted" : "onRedirectReceived";
        try {
            if (kind == 10) {
                ((Listener) dispatcher.listener).onReadCompleted((Connection) dispatcher.connection, (Request) second, (ByteBuffer) third);
            } else if (kind == 11) {
                ((Listener) dispatcher.listener).onRedirectReceived((Connection) dispatcher.connection, (Request) second, (String) third);
            } else {
                throw new UnsupportedOperationException("a_2 kind " + kind);
            }
        } catch (UnsupportedOperationException e) {
            throw e;
        } catch (Exception e) {
            Connection.reportCallbackError((Connection) dispatcher.connection, method, e);
        }
    }
}
