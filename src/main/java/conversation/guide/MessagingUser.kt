/*
 * Holds a user's id, optional external id and authentication type, with a fixed string form.
 */
package conversation.guide

data class MessagingUser(
    val id: String,
    val externalId: String?,
    val authenticationType: AuthenticationType,
) {
    override fun toString(): String =
        "ZendeskUser(id=$id, externalId=$externalId, authenticationType=$authenticationType)"
}
