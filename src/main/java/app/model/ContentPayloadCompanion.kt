package app.model

import kotlinx.serialization.KSerializer

/** The static companion of [ContentPayload]: hands out its shared serializer. */
class ContentPayloadCompanion {
    fun serializer(): KSerializer<*> = (ContentPayload.cachedSerializer as Lazy<*>).value as KSerializer<*>
}
