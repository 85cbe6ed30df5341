// Stands in for the API 28 helper that the default task executor uses to make its main-thread handler.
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
