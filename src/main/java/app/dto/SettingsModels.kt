/*
 * Declares settings classes that have no properties, each paired with a singleton that implements
 * JsonType. Through Kotlin interface delegation, each singleton forwards every KSerializer member
 * (descriptor, serialize and deserialize) to the plugin-generated serializer of its class.
 */
package app.dto

import app.serialization.JsonType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// Settings DTOs whose serializer holders (the *SerializerHolder.java files) hand out their serializers; their
// properties are not in the sources, so they have none. Each serializer is the generated one.

@Serializable
class BlockRule

/**
 * Only JsonType is added here, so changing BlockRule's properties changes this serializer's output
 * with no edit to the object.
 */
object BlockRuleSerializer : JsonType<BlockRule>, KSerializer<BlockRule> by BlockRule.serializer()

@Serializable
class BlockRuleItem

object BlockRuleItemSerializer : JsonType<BlockRuleItem>, KSerializer<BlockRuleItem> by BlockRuleItem.serializer()

@Serializable
class Channel

object ChannelSerializer : JsonType<Channel>, KSerializer<Channel> by Channel.serializer()

/**
 * Config also delegates entirely; its serial name comes from the generated descriptor, which uses
 * the class's qualified name.
 */
@Serializable
class Config

object ConfigSerializer : JsonType<Config>, KSerializer<Config> by Config.serializer()

@Serializable
class ConfigItem

object ConfigItemSerializer : JsonType<ConfigItem>, KSerializer<ConfigItem> by ConfigItem.serializer()

@Serializable
class Flag

object FlagSerializer : JsonType<Flag>, KSerializer<Flag> by Flag.serializer()

@Serializable
class Link

object LinkSerializer : JsonType<Link>, KSerializer<Link> by Link.serializer()

@Serializable
class Locale

object LocaleSerializer : JsonType<Locale>, KSerializer<Locale> by Locale.serializer()

@Serializable
class ChannelItem

object ChannelItemSerializer : JsonType<ChannelItem>, KSerializer<ChannelItem> by ChannelItem.serializer()

@Serializable
class Theme

object ThemeSerializer : JsonType<Theme>, KSerializer<Theme> by Theme.serializer()

@Serializable
class Timeout

object TimeoutSerializer : JsonType<Timeout>, KSerializer<Timeout> by Timeout.serializer()

@Serializable
class User

/**
 * Because User declares no properties, its generated serializer encodes an empty structure, so in
 * JSON each instance becomes {}.
 */
object UserSerializer : JsonType<User>, KSerializer<User> by User.serializer()
