package messageitems

import model.MessageItemState

/** A message item of the log: its [state] picks what a tap does; [action] is what an action item runs. */
class MessageItem(val state: MessageItemState?, val action: Any?)
