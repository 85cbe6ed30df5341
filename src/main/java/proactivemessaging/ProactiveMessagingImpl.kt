package proactivemessaging

/** The messaging's proactive messaging; the sources give it no members. */
class ProactiveMessagingImpl
