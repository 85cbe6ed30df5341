package unnamed

import messenger.CallbackHolder

/** The web view's plain Pigeon codec under the merged name its set-up falls back to (kind 13) with no registrar. */
class ErrorLog(@JvmField val kind: Int) : CallbackHolder()
