package colors

import store.UserColorsStore

/** Reads the host's user colours through [store]. */
class UserColorsRepository(val store: UserColorsStore)
