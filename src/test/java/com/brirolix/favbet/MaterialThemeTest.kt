package com.brirolix.favbet

import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Material's and ConstraintLayout's resources are in the APK: their themes and widgets work. */
@RunWith(RobolectricTestRunner::class)
class MaterialThemeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun material3ThemeGivesWidgetsTheirAttributes() {
        val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val value = TypedValue()
        assertTrue(themed.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
        val button = MaterialButton(themed)
        button.text = "OK"
        assertTrue(button.cornerRadius >= 0)
        MaterialCardView(ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar))
    }

    @Test
    fun constraintSetReadsItsStyleables() {
        val layout = ConstraintLayout(app)
        val set = ConstraintSet()
        set.clone(layout)
        assertEquals(0, set.knownIds.size)
    }
}
