package statebuilder

import waittimebanner.WaitTimeBannerState

/** Builds a [waittimebanner.WaitTimeBannerRendering]; [kind] is the compiled builder's id (4 for the wait-time banner). */
class StateRenderingBuilder(val kind: Int) {
    var state: WaitTimeBannerState = WaitTimeBannerState()
}
