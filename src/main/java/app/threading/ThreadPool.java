/*
 * Owns a fixed executor of four worker threads made by WorkerThreadFactory, together with a lock
 * object and a volatile mainHandler slot that the constructor leaves unset. The static
 * createHandler picks how a Handler is built from the Android API level.
 */
package app.threading;

import app.compat.AudioDeviceMapper;
import app.core.Request;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool extends Request {

    public final Object lock = new Object();
    public final ExecutorService executor;
    public volatile Handler mainHandler;

    public ThreadPool() {
        // At most four tasks run at once; any further tasks wait in the executor's queue.
        executor = Executors.newFixedThreadPool(4,new WorkerThreadFactory());
    }

    // Creates an asynchronous handler; below API 28 the hidden constructor is reached via reflection.
    public static Handler createHandler(Looper looper) {

        if(Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above, building the handler is left entirely to
            // AudioDeviceMapper.newAsyncHandler.
            return AudioDeviceMapper.newAsyncHandler(looper);
        }
        else {

            try{
                Class<Handler> cazu = Handler.class;
                Class<?>[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                Constructor<Handler> cazador = cazu.getDeclaredConstructor(parameterTypes);
                // The arguments fill the (Looper, Handler.Callback, boolean) signature: the
                // looper, no callback, and true for the flag.
                return cazador.newInstance(looper, null, true);

            }
            catch(IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If the constructor is missing or cannot be accessed or instantiated, the result
                // is an ordinary Handler on the same looper.
                return new Handler(looper);
            }
            catch(InvocationTargetException e) {
                // The same plain Handler is returned when the constructor itself throws.
                return new Handler(looper);
            }
        }
    }
}
