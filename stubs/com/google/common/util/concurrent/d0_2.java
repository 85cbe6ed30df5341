// Stand-in for Guava's AbstractFuture under its shrunk name; hands on to the served one.
package com.google.common.util.concurrent;

public class d0_2 extends AbstractFuture<Object> {
    /** Completes with what [future] completes with. */
    public void k(ListenableFuture<?> future) {
        setFuture(future);
    }

    public void h(results.ResultHolder result) {
        set(result.value);
    }
}
