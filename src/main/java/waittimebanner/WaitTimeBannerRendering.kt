package waittimebanner

import banner.NoWaitTimeBanner
import banner.WaitTimeBannerType
import statebuilder.StateRenderingBuilder

/** The wait-time banner's state: which banner shows, its background and text colours and its icon's colour. */
data class WaitTimeBannerState(
    val type: WaitTimeBannerType = NoWaitTimeBanner,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val iconColor: Int? = null,
)

/** The wait-time banner's rendering. */
class WaitTimeBannerRendering(builder: StateRenderingBuilder) {
    val state: WaitTimeBannerState = builder.state
}
