// Stand-in for Kotlin's default Random instance under a short name.
package sg

import kotlin.random.Random

object Dimens {
    @JvmField
    val instance: Random = Random.Default
}
