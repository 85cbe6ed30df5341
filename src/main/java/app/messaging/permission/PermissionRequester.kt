/*
 * A lifecycle observer that registers a single-permission launcher with the registry when its
 * owner is created. requestPermission then stores the callback and launches the request. Before
 * onCreate the launcher is null, so a request launches nothing but still keeps its callback.
 */
package app.messaging.permission

import androidx.fragment.app.d1_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.dispatch.ResultCallback

import permissions.PermissionsCallback

import result.ErrorLog
import result.ResultRegistry

import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

class PermissionRequester(
    private val registry: ResultRegistry,
    private val context: MessagingActivity,
) : DefaultLifecycleObserver {

    private var launcher: ErrorLog? = null
    internal var permissionsCallback: PermissionsCallback? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        launcher = registry.register(
            "SINGLE_PERMISSION_KEY",
            owner,
            d1_2(3),
            ResultCallback(this, 23)
        )
    }

    /** Asks for [permission]; [callback] is told the answer. */
    fun requestPermission(permission: String, callback: PermissionsCallback?) {
        // A later call replaces this field, so only the latest request's callback is held.
        permissionsCallback = callback
        launcher?.launch(permission)
    }
}
