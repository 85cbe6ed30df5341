package logging

import sdk.absentPart

/** The message log module the messaging graph is built over; its members are not in the sources. */
class MessageLog

/** A provider over the message log module; its [kind]'s (22) body is not in the sources. */
class LogFactory(val messageLog: MessageLog, val kind: Int) : ie.b_2 {
    override fun get(): Any? = absentPart("LogFactory", kind)
}
