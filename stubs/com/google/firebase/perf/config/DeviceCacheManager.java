// Stand-in for Firebase (not served) Performance's device cache: the context it reads settings from.
package com.google.firebase.perf.config;

public class DeviceCacheManager {
    public android.content.Context context;

    public static void a(DeviceCacheManager manager, android.content.Context context) {
        manager.context = context.getApplicationContext();
    }
}
