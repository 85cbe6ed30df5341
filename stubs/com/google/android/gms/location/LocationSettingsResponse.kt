// Stand-in for Play services location's settings response (not served): whether GPS and network location can be used.
package com.google.android.gms.location

class LocationSettingsStates(val isGpsUsable: Boolean, val isNetworkLocationUsable: Boolean)

class LocationSettingsResponse(val locationSettingsStates: LocationSettingsStates?)
