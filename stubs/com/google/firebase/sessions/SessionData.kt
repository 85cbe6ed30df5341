// Stand-in for Firebase Sessions' session data (not served): a() makes a new session id.
package com.google.firebase.sessions

import java.util.UUID

object SessionData {
    @JvmStatic
    fun a(): String = UUID.randomUUID().toString().replace("-", "")
}
