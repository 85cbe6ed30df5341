package permissions

/** Told whether the permission that was asked for is granted. */
typealias PermissionsCallback = (Boolean) -> Unit
