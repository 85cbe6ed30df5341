package app.conversation.dto

import kotlinx.serialization.Serializable

/** A request body that carries only metadata. */
@Serializable(with = MetadataDtoSerializer::class)
internal data class MetadataDto(val metadata: Map<String, String>)
