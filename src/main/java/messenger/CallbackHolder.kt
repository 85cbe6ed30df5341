package messenger

import cf.StandardMessageCodec

/** The web view's Pigeon codec of its instance manager API: the standard values (its API sends no others). */
open class CallbackHolder : StandardMessageCodec()
