package permissions

/** Told whether the permission that was asked for is granted (the screen's `messaging.ui2.ActionHandler` kinds 2 and 3). */
typealias PermissionsCallback = (Boolean) -> Any
