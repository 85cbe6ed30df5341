// Stand-in for Firebase (not served) Remote Config's config-update flow listener: sends each update to the flow's channel.
package com.google.firebase.remoteconfig;

public final class RemoteConfigKt$configUpdates$1$registration$1 {
    public static void a(channels.ConfigHolder holder, ConfigUpdate update) {
        holder.updates.add(update);
    }
}
