package com.brirolix.favbet

import android.content.pm.PackageManager
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/** The messaging activity asks for a permission through its requester and tells the caller the user's answer. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {
    @Test
    fun requestTellsTheCallerWhetherTheUserGrantedOrDenied() {
        val answers = ArrayList<Boolean>()
        for (answer in listOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)) {
            val activity = Robolectric.buildActivity(MessagingActivity::class.java).create(Bundle()).start().resume().get()
            activity.requestPermission("android.permission.CAMERA") { answers.add(it) }
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf("android.permission.CAMERA"), request.requestedPermissions.toList())
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        }
        assertEquals(listOf(false, true), answers)
    }
}
