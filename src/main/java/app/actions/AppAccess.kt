/*
 * Bundles a ConversationRepository and a ConversationKitStorage into a single Context2 value.
 */
package app.actions

import app.conversation2.ConversationRepository

internal data class AppAccess(
    val appProcessor: ConversationRepository,
    val conversationKitStorage: ConversationKitStorage
): Context2()
