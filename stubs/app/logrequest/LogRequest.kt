// Stand-in for the Firebase transport runtime's CCT log request model: a request holds batches, one per transport, with the device's details and the events.
package app.logrequest

import android.util.SparseArray

data class DeviceInfo(
    val sdkVersion: Int?, val model: String?, val hardware: String?, val device: String?, val product: String?, val osBuild: String?,
    val manufacturer: String?, val fingerprint: String?, val locale: String?, val country: String?, val mccMnc: String?, val applicationBuild: String?,
)

data class ClientDescriptor(val deviceInfo: DeviceInfo)

enum class ServiceTier { DEFAULT }

data class PrivacyProductId(val productId: Int)

data class PrivacyContext(val productId: PrivacyProductId)

enum class ComplianceSource { EVENT_OVERRIDE }

data class ComplianceData(val privacyContext: PrivacyContext)

class ExperimentIds(val clearBlob: ByteArray?, val encryptedBlob: ByteArray?)

/** The network type an event was logged on, by its platform value. */
enum class ConnectionKind(val value: Int) {
    MOBILE(0), WIFI(1), NONE(-1);

    companion object {
        @JvmField
        val BY_VALUE = SparseArray<ConnectionKind>().apply { values().forEach { put(it.value, it) } }
    }
}

/** The mobile network subtype an event was logged on, by its platform value. */
enum class MobileKind(val value: Int) {
    UNKNOWN_MOBILE_SUBTYPE(0), GPRS(1), EDGE(2), UMTS(3), LTE(13), NR(20);

    companion object {
        @JvmField
        val BY_VALUE = SparseArray<MobileKind>().apply { values().forEach { put(it.value, it) } }
    }
}

data class ConnectionDetails(val networkType: ConnectionKind?, val mobileSubtype: MobileKind?)

class EventRecord(
    val eventTimeMs: Long, val eventCode: Int?, val complianceData: ComplianceData?, val eventUptimeMs: Long, val sourceExtension: ByteArray?,
    val sourceExtensionJson: String?, val timezoneOffsetSeconds: Long, val connectionDetails: ConnectionDetails?, val experimentIds: ExperimentIds?,
)

class EventBatch(
    val requestTimeMs: Long, val requestUptimeMs: Long, val client: ClientDescriptor, val logSource: Int?, val logSourceName: String?,
    val events: List<EventRecord>,
)

class EventBatchRequest(val batches: List<EventBatch>)
