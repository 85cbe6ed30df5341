/*
 * Content payload for a failed state: it holds a FailureType and passes a status type up to
 * ContentPayload, and FailedSerializer encodes it by reading typeSerializers by index.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = FailedSerializer::class)
@SerialName("failed")
class FailedContent : ContentPayload {
    val failure: FailureType

    constructor(failure: FailureType) : super(StatusType.FAILED) {
        this.failure = failure
    }

    // Used when decoding, keeps the status type that was read
    internal constructor(statusType: StatusType, failure: FailureType) : super(statusType) {
        this.failure = failure
    }

    /**
     * Entry 0 serializes the status type and entry 1 the failure, matching FailedSerializer's
     * element indexes; with PUBLICATION, racing threads may each build a serializer but only one
     * is kept.
     */
    companion object {
        @JvmField
        val typeSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { StatusType.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { FailureType.serializer() }
        )
    }

    /**
     * Equality looks only at failure, so two instances with different status types still compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedContent) {
            return false
        }
        return failure == other.failure
    }

    override fun hashCode(): Int {
        return failure.hashCode()
    }

    override fun toString(): String {
        return "Failed(failure=$failure)"
    }
}
