/*
 * Implements PlatformRandomBase on the calling thread's ThreadLocalRandom, so no generator state
 * is shared between threads. Both constructors pass 0 to the base, and the variant argument is
 * ignored.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randomness.PlatformRandomBase

/**
 * [PlatformRandomBase] 的简单实现。
 */
class ThreadLocalRandomSource : PlatformRandomBase {

    constructor() : super(0)

    constructor(variant: Int) : super(0)

    /**
     * The result lies in [0, bound). ThreadLocalRandom throws IllegalArgumentException when bound
     * is 0 or negative; the same holds for nextLong2.
     */
    override fun nextInt2(bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(/* origin = */ 0, /* bound = */ bound)
    }

    override fun nextLong2(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(/* origin = */ 0, /* bound = */ bound)
    }

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
