/*
 * Walks a three-field form (text, email, select) through its validation rules in Robolectric.
 * Submit clicks are refused while the shown field is empty or malformed, and each accepted field
 * reveals the next one. The submit callback receives the list only once every field is valid, so
 * its content is checked last against the typed values.
 */
package com.brirolix.favbet

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.form.FormCallbacks
import com.allwin.R
import app.form.FormHolder
import app.model.Email
import app.model.SelectField
import app.model.SelectOption
import app.model.TextField
import messaging.ui2.FormItemsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FormViewTest {

    @Test
    fun formRefusesEmptyAndBadValuesThenSubmitsTheFilledFields() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme goes on before the form holder is built, since views read styled attributes
        // from their context's theme when they are created.
        activity.setTheme(R.style.Theme_Messaging)
        val form = FormHolder(activity)
        activity.setContentView(form)
        var submitted: List<Any?>? = null
        val payloads = listOf(
            TextField("f1", "name", "Name", ""),
            Email("f2", "email", "Email", "you@example.com", ""),
            SelectField("f3", "topic", "Topic", listOf(SelectOption("billing", "Billing"), SelectOption("other", "Other"))),
        )
        // The only callback this test relies on is the submit one, which keeps whatever list the
        // form hands back; the mapper is cast to the function type that render takes.
        form.render(
            FormItemsMapper(
                1, 2, 3, 4, 5, 6, 7, 8, 9, false, false, payloads,
                { submitted = it as List<Any?> }, {}, { _, _ -> }, emptyMap(), "form-1", 0,
            ) as (FormCallbacks) -> FormCallbacks,
        )
        // Field views come back in payload order: name, then email, then topic. Only the first
        // starts visible.
        val (name, email, topic) = form.fields
        assertEquals(View.GONE, email.visibility)

        // An empty required text field is refused and the next field stays hidden.
        form.submitButton.performClick()
        assertEquals("Required", name.errorLabel)
        assertEquals(View.VISIBLE, name.error.visibility)
        assertEquals(View.GONE, email.visibility)

        // The keyboard's next action shows the next field; the button still says Next while fields remain.
        name.dropdown.setText("Ann")
        assertNull(name.errorLabel)
        name.dropdown.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(View.VISIBLE, email.visibility)
        assertEquals("Next", (form.submitButton as TextView).text.toString())

        // A malformed email is refused.
        email.dropdown.setText("ann@")
        form.submitButton.performClick()
        assertEquals("Enter a valid email address", email.errorLabel)
        assertEquals(View.GONE, topic.visibility)
        email.dropdown.setText("ann@example.com")
        // This click accepts the corrected email and moves on to the select field, which the next
        // click then checks.
        form.submitButton.performClick()

        // Nothing chosen in the select field is refused; picking an option lets the form submit.
        form.submitButton.performClick()
        assertEquals("Required", topic.errorLabel)
        assertNull(submitted)
        // Focusing the dropdown and draining the main looper come before the item click. Position
        // 1 is the second option, Other, which the submitted select field must then hold.
        topic.dropdown.requestFocus()
        ShadowLooper.idleMainLooper()
        topic.dropdown.onItemClickListener.onItemClick(null, null, 1, 1)
        form.submitButton.performClick()

        val values = submitted!!
        assertEquals("Ann", (values[0] as TextField).text)
        assertEquals("ann@example.com", (values[1] as Email).email)
        assertEquals(listOf(SelectOption("other", "Other")), (values[2] as SelectField).selected)
        assertTrue(form.fields.all { it.errorLabel == null })
    }
}
