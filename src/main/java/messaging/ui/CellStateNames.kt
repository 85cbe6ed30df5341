package messaging.ui

import android.content.Context
import app.model.MessageContent
import messaging.bubbles.BubbleShape
import messaging.cells.MessageDirection
import messaging.cells.MessageShape

/** A message's action buttons (none when its content has none), as the cells' state updates name them. */
fun MessageContent.getMessageActions(context: Context): List<Any> = MessagingHelpers.actionButtonsOf(this, context).orEmpty()

/** The bubble outline of a message in this place of its run, from [direction]'s side. */
fun MessageShape.toBubbleShape(direction: MessageDirection): BubbleShape = MessagingHelpers.bubbleShapeOf(this, direction)

/** The bubble drawable of a message in this place of its run, from [direction]'s side. */
fun MessageShape.getBubbleDrawableRes(direction: MessageDirection): Int = MessagingHelpers.cellBackgroundResource(this, direction)
