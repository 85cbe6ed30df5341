package app.analytics.model

import kotlinx.serialization.Serializable

/** What an analytics event carries beside its category, action and label; one subtype per kind of event. */
@Serializable
sealed class AnalyticsValueType

/** The value of events that carry nothing of their own. */
@Serializable
object DefaultValueType : AnalyticsValueType()

/** An article was opened: who sent the message holding it. */
@Serializable
data class ArticleValueType(val senderType: String) : AnalyticsValueType()

/** A conversation extension was shown or launched: how it opens and its display size. */
@Serializable
data class ConversationExtensionValueType(val launchType: String, val size: String) : AnalyticsValueType()
