/*
 * Lazily creates one shared ThreadHolder, and with it one ThreadPool, using double-checked locking
 * on the class.
 */
package app.threading;

import app.core.Request;

public final class ThreadHolder extends Request {

    public final ThreadPool threads = new ThreadPool();
    public static volatile ThreadHolder instance;

    public static ThreadHolder getInstance() {
        if(instance != null) return instance;
        synchronized (ThreadHolder.class) {
            // This second check stops two threads that both saw null outside the lock from
            // building two instances.
            if(instance == null) instance = new ThreadHolder();
        }
        return instance;
    }
}
