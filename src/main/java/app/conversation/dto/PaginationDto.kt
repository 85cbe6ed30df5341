package app.conversation.dto

import kotlinx.serialization.Serializable

/** Paging of the conversations list: whether more conversations follow. */
@Serializable(with = ConversationsPaginationDtoSerializer::class)
internal data class PaginationDto(val hasMore: Boolean = false)
