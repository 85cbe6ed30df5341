package viewholders

/** A message cell's view holder under the name the screen lambdas import. */
internal typealias MessageItemViewHolder = messaging.ui3.MessageViewHolder
