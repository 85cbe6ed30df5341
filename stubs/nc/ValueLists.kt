// Stands in for Guava's ImmutableList.builderWithExpectedSize under its short name: hands on to the served one.
package nc

import com.google.common.collect.ImmutableList

object ValueLists {
    @JvmStatic
    fun newBuilder(expectedSize: Int): HeaderValues = ImmutableList.builderWithExpectedSize(expectedSize)
}
