package app.messaging.actions

/** Turns objects into JSON text and back. */
interface Converter {
    fun <T : Any> fromJson(type: Class<T>, source: String): T?

    fun <T : Any> toJson(type: Class<T>, `object`: T): String
}
