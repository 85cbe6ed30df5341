package model

/** A type the conversation load's suspension frame holds; nothing else names it. */
class OutgoingMessage
