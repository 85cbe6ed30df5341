// The holder TaggedHolder kind 24 wraps a TextView in; a library's, under its short name.
package views

import android.widget.TextView

class TextViewHolder(val view: TextView)
