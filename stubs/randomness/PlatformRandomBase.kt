// Stands in for Kotlin's platform-backed Random base (kotlin.random.AbstractPlatformRandom) under the
// short name the code uses: every draw goes to the java.util.Random that getRandom() gives; extends the
// served kotlin.random.Random.
package randomness

abstract class PlatformRandomBase(@Suppress("UNUSED_PARAMETER") variant: Int) : kotlin.random.Random() {
    abstract fun getRandom(): java.util.Random

    abstract fun nextInt2(bound: Int): Int

    abstract fun nextLong2(bound: Long): Long

    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = nextInt2(until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextLong(until: Long): Long = nextLong2(until)

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { getRandom().nextBytes(it) }
}
