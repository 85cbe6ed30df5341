// Stand-in for Firebase (not served) Remote Config's update: the changed keys.
package com.google.firebase.remoteconfig;

public class ConfigUpdate {
    public final java.util.Set<String> updatedKeys;

    public ConfigUpdate(java.util.Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }
}
