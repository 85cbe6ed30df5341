// Stand-ins for the fetch cache library's serializable model (its entries, their type, tags, state, origin,
// payloads, items and fields) as util.LazyValueSupplier hands out their serializers; the library's classes are not
// in the sources, so each is the plainest serializable class.
// Library: not named by the first commit; no use of it tells which library it is.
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

/** A payload the fetch cache (app.fetch.PayloadCache) keeps by its [id]; its continuations name it ConfigRequest. */
@Serializable
class ConfigRequest(val id: Long)

typealias Payload = ConfigRequest

@Serializable
class Item

@Serializable
class Field

/** An entry the fetch cache keeps by its [id] (a name). */
@Serializable
class Entry(val id: String)

val ItemSerializer = Item.serializer()

val EntrySerializer = Entry.serializer()

val FieldSerializer = Field.serializer()
