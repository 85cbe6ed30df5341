package messaging.conversations.dm

import logging.MessageLog
import sdk.absentPart

/** A provider over the message log module and two providers; its [kind]'s (3) body is not in the sources. */
class SessionFactory(val messageLog: MessageLog, val first: ie.c_2<*>, val second: ie.c_2<*>, val kind: Int) : ie.b_2 {
    override fun get(): Any? = absentPart("SessionFactory", kind)
}
