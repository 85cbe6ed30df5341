package geocoding2

/** Pigeon's instance manager under the name the web view's platform view factory uses. */
typealias TaskJob = geocoding.InstanceManager
