package zendesk.messaging.android.internal.validation

/** The REST service of a conversation's fields; the sources call none of its requests. */
interface ConversationFieldService
