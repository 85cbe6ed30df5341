package messaging.ui2

/** The answer to a permission the attach menu asked for: [ActionHandler] kinds 2 (camera) and 3 (document picker). */
typealias PermissionResultHandler = ActionHandler
