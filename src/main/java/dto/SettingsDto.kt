/*
 * Deserialises an integration's settings payload into a tree: SettingsDto holds the messaging
 * block and optional config, themes, features and raw JSON objects, and ConfigDto nests the app,
 * base URL, integration and retry timing. Fields with defaults may be missing from the JSON; a
 * field without one must be present or decoding fails.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import themedto.ThemeColorsDto

/** An integration's settings, as its channel key's settings URL answers them. */
@Serializable
data class SettingsDto(
    val enabled: Boolean = false,
    val title: String? = null,
    val messaging: MessagingDto,
    val config: ConfigDto? = null,
    val lightColors: ThemeColorsDto? = null,
    val darkColors: ThemeColorsDto? = null,
    val features: FeaturesDto? = null,
    val extras: JsonObject? = null,
    val limits: JsonObject? = null,
    val flags: JsonObject? = null,
)

@Serializable
data class MessagingDto(val integrationId: String? = null, val enabled: Boolean = false, val title: String? = null)

@Serializable
data class FeaturesDto(val enabled: Boolean = false)

/**
 * app, baseUrl and integration are required; the timing is read from the restRetryPolicy key and
 * takes its defaults when that key is absent.
 */
@Serializable
data class ConfigDto(
    val app: AppDto,
    val baseUrl: BaseUrlDto,
    val integration: IntegrationDto,
    @SerialName("restRetryPolicy") val timing: TimingDto = TimingDto(),
)

@Serializable
data class AppDto(val id: String, val status: String, val name: String, val settings: AppSettingsDto = AppSettingsDto())

/** [enabled]: whether a user may have several conversations. */
@Serializable
data class AppSettingsDto(@SerialName("isMultiConvoEnabled") val enabled: Boolean = false)

/**
 * The URL is read from the JSON key android.
 */
@Serializable
data class BaseUrlDto(@SerialName("android") val value: String)

/**
 * When omitted, listing is off and creation is on.
 */
@Serializable
data class IntegrationDto(
    val id: String,
    val listEnabled: Boolean = false,
    val creationEnabled: Boolean = true,
    val options: IntegrationOptionsDto? = null,
)

/**
 * Every option is nullable, so an absent option stays distinguishable from false or zero.
 */
@Serializable
data class IntegrationOptionsDto(
    val enabled: Boolean? = null,
    val visible: Boolean? = null,
    val persistent: Boolean? = null,
    val limit: Int? = null,
    val interval: Int? = null,
)

/** How the REST calls are retried: waits in seconds, their multiplier and the most attempts. */
@Serializable
data class TimingDto(
    val intervals: IntervalsDto = IntervalsDto(),
    @SerialName("backoffMultiplier") val multiplier: Long = 2,
    @SerialName("maxRetries") val maxAttempts: Int = 5,
)

/**
 * The aggressive interval is read into fast; absent values give 60 and 15 seconds.
 */
@Serializable
data class IntervalsDto(val regular: Long = 60, @SerialName("aggressive") val fast: Long = 15)
