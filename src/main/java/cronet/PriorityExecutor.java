/*
 * Wraps each submitted runnable in a PrioritizedRunnable with the priority fixed at construction,
 * then hands it to the delegate executor, which decides when it runs.
 */
package cronet;

import java.util.concurrent.Executor;

import tasks.PrioritizedRunnable;

public final class PriorityExecutor implements Executor {
    public final Executor delegate;
    public final int priority;

    public PriorityExecutor(Executor executor, int priority) {
        this.delegate = executor;
        this.priority = priority;
    }

    @Override
    public final void execute(Runnable runnable) {
        PrioritizedRunnable prioritizedRunnable = new PrioritizedRunnable(runnable, this.priority);
        this.delegate.execute(prioritizedRunnable);
    }
}
