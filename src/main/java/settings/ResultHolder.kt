package settings

import location.MethodResult

/** Holds the method result a location-settings check answers. */
interface ResultHolder {
    val result: MethodResult
}
