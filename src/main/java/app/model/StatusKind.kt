package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A status enum of the model that SupportSerializerFactory (kind 2) names beside [StatusType]; its constants are not
 * in the sources.
 */
@Serializable
enum class StatusKind {
    ;

    companion object {
        fun createSerializer(): KSerializer<StatusKind> = serializer()
    }
}

/** The serializer of a model entry that SupportSerializerFactory's kind 5 lists; the entry is not in the sources. */
object EntrySerializer : rj.UnknownSerializer("app.model.Entry")
