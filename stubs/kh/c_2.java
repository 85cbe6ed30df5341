// Stand-in for kotlinx.coroutines' Mutex (kotlinx.coroutines.sync.Mutex) under its short name; hands on to it.
package kh;

public interface c_2 extends kotlinx.coroutines.sync.Mutex {
    /** unlock(owner) */
    default void f(Object owner) {
        unlock(owner);
    }

    /** lock(null), waiting without suspending. */
    default void d() {
        while (!tryLock(null)) {
            Thread.yield();
        }
    }
}
