// The holder TaggedHolder kind 23 wraps an EditText in; a library's, under its short name.
// Library: not named by the first commit; no use of it tells which library it is.
package textinput

import android.widget.EditText

class EditTextHolder(val view: EditText)
