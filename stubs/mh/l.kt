// Stand-in for kotlinx.serialization's UnknownFieldException(index) under its short name; makes the served one.
package mh

import kotlinx.serialization.UnknownFieldException

internal fun l(index: Int): UnknownFieldException = UnknownFieldException(index)
