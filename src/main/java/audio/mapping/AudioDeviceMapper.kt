package audio.mapping

import android.media.AudioDeviceInfo

/** Encodes an AudioDeviceInfo as the map the Dart side reads. */
object AudioDeviceMapper {
    @JvmStatic
    fun map(device: AudioDeviceInfo): Map<String, Any?> = mapOf(
        "id" to device.id,
        "productName" to device.productName?.toString(),
        "address" to device.address,
        "isSource" to device.isSource,
        "isSink" to device.isSink,
        "sampleRates" to list { device.sampleRates },
        "channelMasks" to list { device.channelMasks },
        "channelIndexMasks" to list { device.channelIndexMasks },
        "channelCounts" to list { device.channelCounts },
        "encodings" to list { device.encodings },
        "type" to device.type,
    )

    /** A device port that reports no format details gives null (or throws reading them): that is null. */
    private fun list(read: () -> IntArray?): List<Int>? = try {
        read()?.toList()
    } catch (e: NullPointerException) {
        null
    }
}
