/*
 * Serializable with kotlinx.serialization; carries one field, a settings URL string.
 */
package app.bootstrap

import kotlinx.serialization.Serializable

@Serializable
data class ChannelKeyFields(
    val settingsUrl: String,
)
