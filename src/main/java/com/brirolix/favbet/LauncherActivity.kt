package com.brirolix.favbet

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Forwards every start to MainActivity and then finishes, unless it is a bare launcher start into
 * an already running task.
 */
class LauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A plain launcher start while the task is already running just closes this activity.
        if (!isTaskRoot && intent.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.data == null) {
            val extras = intent.extras
            if (extras == null || extras.isEmpty) {
                finish()
                return
            }
        }

        // The copied intent keeps its action, data and extras; only the target class changes.
        startActivity(Intent(intent).setClass(this, MainActivity::class.java))
        finish()
    }
}
