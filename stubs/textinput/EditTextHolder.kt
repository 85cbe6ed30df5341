// The holder TaggedHolder kind 23 wraps an EditText in; a library's, under its short name.
package textinput

import android.widget.EditText

class EditTextHolder(val view: EditText)
