package instances

/** The web view's Pigeon instance manager: the same class as the geocoding plug-in's. */
typealias InstanceManager = geocoding.InstanceManager
