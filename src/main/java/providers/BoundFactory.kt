package providers

import logging.MessageLog
import sdk.absentPart

/** A provider over the message log module and a provider; its [kind]'s (13) body is not in the sources. */
class BoundFactory(val kind: Int, val messageLog: MessageLog, val dependency: ie.c_2<*>) : ie.b_2 {
    override fun get(): Any? = absentPart("BoundFactory", kind)
}
