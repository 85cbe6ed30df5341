package zendesk.messaging.android.internal.validation

/** The SDK's REST service for conversation fields, made by Retrofit; no file calls its members yet. */
interface ConversationFieldService
