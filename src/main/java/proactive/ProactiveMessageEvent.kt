package proactive

/** Something that happened to a proactive message (its notification shown, opened, replied to, ...). */
abstract class ProactiveMessageEvent
