/*
 * Exposes a rendering builder's two click callbacks and banner state as typed read-only values,
 * and toBuilder copies all three back into a fresh builder.
 */
package app.banner

import rendering.RenderingBuilder

class BannerRendering(builder: RenderingBuilder) {

    val onPrimaryClick: (() -> Unit)? = builder.onPrimaryClick as (() -> Unit)?
    val onSecondaryClick: (() -> Unit)? = builder.onSecondaryClick as (() -> Unit)?
    val state: ButtonBannerState? = builder.state as ButtonBannerState?

    fun toBuilder(): RenderingBuilder = RenderingBuilder(22).also { builder ->
        builder.onPrimaryClick = onPrimaryClick
        builder.onSecondaryClick = onSecondaryClick
        builder.state = state
    }
}
