/*
 * Holds an Activity reference, set by the constructor or assigned later.
 */
package app.activity;

import android.app.Activity;

public final class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    public ActivityHolder() {}
}
