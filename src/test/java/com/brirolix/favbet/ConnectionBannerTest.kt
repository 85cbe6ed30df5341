package com.brirolix.favbet

import android.app.Activity
import android.view.View
import chat.connection.ConnectionBannerRendering
import chat.connection.ConnectionBannerState
import chat.connection.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConnectionBannerTest {

    private fun ConnectionBannerView.show(phase: ConnectionState, onRetry: () -> Unit = {}) = render {
        it.toBuilder().apply {
            state = ConnectionBannerState(phase, 1, 2, 3, 4)
            onRetryClicked = onRetry
        }.let(::ConnectionBannerRendering)
    }

    @Test
    fun bannerTellsTheConnectionPhaseRetriesWhenOfflineAndHidesOnceBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = ConnectionBannerView(activity)
        activity.setContentView(banner)
        assertEquals(View.GONE, banner.visibility)

        var retries = 0
        banner.show(ConnectionState.DISCONNECTED) { retries++ }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("No connection. Tap to retry", banner.text.toString())
        banner.performClick()
        assertEquals(1, retries)

        banner.show(ConnectionState.RECONNECTING)
        assertEquals("Reconnecting…", banner.text.toString())
        banner.performClick()
        assertEquals(1, retries)

        banner.show(ConnectionState.RECONNECTED)
        assertEquals("Back online", banner.text.toString())
        assertEquals(View.VISIBLE, banner.visibility)
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(View.GONE, banner.visibility)
    }
}
