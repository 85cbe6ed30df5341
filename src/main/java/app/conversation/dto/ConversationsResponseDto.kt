/*
 * Response listing conversations: settings, one page of conversations with its pagination data,
 * the current user, and further users keyed by string.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationsResponseDto(
    val settings: SettingsDto,
    val conversations: List<ConversationDto>,
    val conversationsPagination: PaginationDto,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto>,
)
