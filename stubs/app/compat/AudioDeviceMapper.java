// Stands in for the API 28 helper that the default task executor uses to make its main-thread handler.
// Library: AndroidX Arch Core runtime (served; DefaultTaskExecutor's Api28Impl is private).
package app.compat;

import android.os.Handler;
import android.os.Looper;

public final class AudioDeviceMapper {
    private AudioDeviceMapper() {
    }

    public static Handler newAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
