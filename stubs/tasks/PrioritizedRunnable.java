// Stands in for the thread-priority task wrapper of Cronet's executors: runs the task at the given
// android.os.Process thread priority.
package tasks;

import android.os.Process;

public final class PrioritizedRunnable implements Runnable {
    public final Runnable runnable;
    public final int priority;

    public PrioritizedRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
