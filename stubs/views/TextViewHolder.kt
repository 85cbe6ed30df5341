// The holder TaggedHolder kind 24 wraps a TextView in; a library's, under its short name.
// Library: not named by the first commit; no use of it tells which library it is.
package views

import android.widget.TextView

class TextViewHolder(val view: TextView)
