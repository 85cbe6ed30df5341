package store

import kotlinx.coroutines.Dispatchers

/** The storage of the host's user colours; its tasks run on [dispatcher]. */
class UserColorsStore(val storage: Storage, val kind: Int) {
    val dispatcher = Dispatchers.IO
}
