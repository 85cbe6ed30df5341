// The app's merged runnable whose kind picks the body; the body the built code uses is kind 10, which drains
// a cronet.SerialExecutor's queue one task at a time (Cronet's serializing executor).
package tasks;

import java.util.concurrent.RejectedExecutionException;

import cronet.SerialExecutor;

/**
 * Only kind 10 has a body, so for every other kind run() throws at once; for kind 10 the owner
 * must be a SerialExecutor or the cast fails.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public TaskRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 10) {
            throw new UnsupportedOperationException("TaskRunnable kind " + kind);
        }
        SerialExecutor executor = (SerialExecutor) owner;
        Runnable task;
        // Reading and setting the running flag under the queue's lock lets only one drain loop run
        // at a time; a second run() while one is draining returns at once.
        synchronized (executor.tasks) {
            if (executor.running) {
                return;
            }
            task = (Runnable) executor.tasks.pollFirst();
            executor.running = task != null;
        }
        while (task != null) {
            // If task.run() throws, threw stays true, so the finally clears running and resubmits
            // this runnable to drain the rest; a rejection there is ignored, so the task's own
            // exception still propagates.
            boolean threw = true;
            try {
                task.run();
                threw = false;
            } finally {
                synchronized (executor.tasks) {
                    if (threw) {
                        executor.running = false;
                        try {
                            executor.executor.execute(this);
                        } catch (RejectedExecutionException ignored) {
                        }
                    } else {
                        // After a normal run the next task is taken under the lock, and an empty
                        // queue clears running and ends the loop.
                        task = (Runnable) executor.tasks.pollFirst();
                        executor.running = task != null;
                    }
                }
            }
        }
    }
}
