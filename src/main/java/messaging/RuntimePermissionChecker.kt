package messaging

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Whether the camera must be granted its runtime permission before the capture intent is sent: only where [enabled]
 * and the app declares the camera permission (a capture intent from an app that declares it and lacks the grant fails).
 */
class RuntimePermissionChecker(private val context: Context, private val enabled: Boolean) {
    fun isPermissionRequired(): Boolean {
        if (!enabled) return false
        val info = if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        }
        return info.requestedPermissions?.contains("android.permission.CAMERA") == true
    }
}
