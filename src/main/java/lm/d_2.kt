package lm

import app.model.Message

/** The message log's entry of a form message: the message [i] it holds. */
data class d_2(val i: Message) : l()
