/*
 * Holds two optional, mutable integer settings, both null until assigned.
 */
package messaging.ui2

data class ProactiveParams(
    var proactiveNotificationId: Int? = null,
    var hasSendReferralInfo: Int? = null
)
