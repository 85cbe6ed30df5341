/*
 * Declares, with no behaviour of its own, how callers hand a codec its input buffers by index,
 * either plain or with crypto info, along with lifecycle and parameter calls.
 */
package app.dispatch4

import android.os.Bundle
import m5.CryptoInfoHolder

/** Queues input buffers to a codec. */
interface CallbackHolder {
    fun start()

    fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long)

    fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfoHolder, timeUs: Long, flags: Int)

    fun setParameters(bundle: Bundle)

    fun flush()

    fun shutdown()

    fun waitUntilIdle()
}
