package com.brirolix.favbet

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @Test
    fun launcherStartReachesMainActivityWhichConfiguresTheEngine() {
        val main = StartDriver.start(launcherIntent().putExtra("route", "/home"))
        assertEquals("/home", main.intent.getStringExtra("route"))
        assertTrue(StartDriver.engine(main).c.backend.channels.containsAll(listOf(main.shareChannelName, main.telephonyChannelName)))
    }

    @Test
    fun bareRelaunchIntoRunningTaskOnlyFinishesLauncher() {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent())
        shadowOf(controller.get()).setIsTaskRoot(false)
        val launcher = controller.setup().get()
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun relaunchWithExtrasStillReachesMainActivity() {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent().putExtra("push", "1"))
        shadowOf(controller.get()).setIsTaskRoot(false)
        val started = shadowOf(controller.setup().get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("1", started.getStringExtra("push"))
    }
}
