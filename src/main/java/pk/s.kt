package pk

import java.util.concurrent.TimeUnit

/** The SDK's realtime settings (androidx.lifecycle.k0_2 case 17): e() gives them, whose i is the retry policy. */
class s(private val settings: Settings) {
    fun e(): Settings = settings

    class Settings(@JvmField val i: RetryPolicy)

    /** Waits c (in f's unit) between attempts, at most d of them. */
    class RetryPolicy(@JvmField val c: Long, @JvmField val d: Int, @JvmField val f: TimeUnit)
}
