// Stand-in for Firebase (not served) Crashlytics' user metadata: its rollouts.
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {
    public java.util.List<?> rollouts = java.util.Collections.emptyList();

    public static void b(UserMetadata metadata, java.util.List<?> rollouts) {
        metadata.rollouts = rollouts;
    }
}
