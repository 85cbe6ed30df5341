// Stand-in for kotlinx.serialization's UnknownFieldException(index) under the name app/brilera uses; makes the served one.
package serialcore

internal fun UnknownFieldException(index: Int): kotlinx.serialization.UnknownFieldException =
    kotlinx.serialization.UnknownFieldException(index)
