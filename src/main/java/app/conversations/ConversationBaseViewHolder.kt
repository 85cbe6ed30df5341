/*
 * Shared base for the list's row holders, each passing its ViewGroup to p1.
 */
package app.conversations

import android.view.ViewGroup
import d8.p1

abstract class ConversationBaseViewHolder(view: ViewGroup) : p1(view)
