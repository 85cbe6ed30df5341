package com.brirolix.favbet

import android.text.SpannableString
import android.view.View
import app.banner.BannerRendering
import app.banner.BannerViewType
import app.banner.ButtonBannerState
import app.banner.ButtonBannerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A button banner shows its state and runs its rendering's clicks; a hidden state hides it. */
@RunWith(RobolectricTestRunner::class)
class ButtonBannerTest {
    @Test
    fun bannerShowsItsStateAndRunsItsClicks() {
        val view = ButtonBannerView(RuntimeEnvironment.getApplication())
        assertEquals(View.GONE, view.visibility)
        val clicks = ArrayList<String>()
        view.render { rendering ->
            BannerRendering(rendering.toBuilder().apply {
                onViewClicked = { clicks.add("banner") }
                onSecondaryClick = { clicks.add("close") }
                updateState { ButtonBannerState(BannerViewType.FAILED_BANNER, "plain", true, 1, 2, 3, 4, SpannableString("Hello could not be sent"), false) }
            })
        }
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Hello could not be sent", view.textView.text.toString())
        view.performClick()
        view.closeButton.performClick()
        assertEquals(listOf("banner", "close"), clicks)

        view.render { BannerRendering(it.toBuilder().apply { updateState { state -> state!!.copy(isVisible = false) } }) }
        assertEquals(View.GONE, view.visibility)
    }
}
