package app.messages


/** A message log row: its content or status, and what a tap on a failed one hands on ([payload], the message). */
class MessageRow(val content: Any?, val payload: Any?)
