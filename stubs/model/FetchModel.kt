// Stand-ins for the fetch cache library's serializable model (its entries, their type, tags, state, origin,
// payloads, items and fields) as util.LazyValueSupplier hands out their serializers; the library's classes are not
// in the sources, so each is the plainest serializable class.
package model

import kotlinx.serialization.Serializable

@Serializable
class Tag {
    companion object {
        fun createSerializer() = serializer()
    }
}

@Serializable
enum class EntryType {
    ;

    companion object {
        fun createSerializer() = serializer()
    }
}

@Serializable
enum class State {
    ;

    companion object {
        fun createSerializer() = serializer()
    }
}

@Serializable
enum class Origin {
    ;

    companion object {
        fun createSerializer() = serializer()
    }
}

@Serializable
class Payload

@Serializable
class Item

@Serializable
class Field

@Serializable
class CacheEntry

val ItemSerializer = Item.serializer()

val EntrySerializer = CacheEntry.serializer()

val FieldSerializer = Field.serializer()
