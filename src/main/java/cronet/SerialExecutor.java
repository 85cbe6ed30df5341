/*
 * Queues runnables in arrival order and, on each submission, asks the priority executor to run the
 * shared drain task. If that executor rejects, the runnable just added is removed, so rejected
 * work is not left queued.
 */
package cronet;

import tasks.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final PriorityExecutor executor;
    public boolean running;
    public final TaskRunnable drainTask = new TaskRunnable(this, 10);
    public final ArrayDeque tasks = new ArrayDeque();

    public SerialExecutor(PriorityExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Holding the queue lock makes the add and its rollback atomic with respect to other
        // submitters.
        synchronized (this.tasks) {
            this.tasks.addLast(runnable);
            try {
                this.executor.execute(this.drainTask);
            } catch (RejectedExecutionException unused) {
                this.tasks.removeLast();
            }
        }
    }
}
