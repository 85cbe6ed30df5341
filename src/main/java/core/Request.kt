package core

/** A request the attachment flow hands on (for instance a file already in storage). */
abstract class Request
