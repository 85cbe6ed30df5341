package app.dispatch

import androidx.activity.result.ActivityResultCallback
import app.messaging.permission.PermissionRequester

/** Activity results handed on, chosen by [kind]: 23 gives a permission's answer to the requester's callback. */
class ResultCallback(private val owner: Any?, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val requester = owner as PermissionRequester
        requester.permissionsCallback?.invoke(result)
    }
}
