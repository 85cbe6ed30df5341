package app.config

import android.content.Context

/** What a session runs in. */
class SessionConfig(val context: Context)
