package storage

import app.conversation2.ScreenStateLambda
import app.messaging.actions.Converter
import java.io.File
import java.io.FileWriter

/**
 * A storage keeping each value in its own file under [directory], as the text [serializer] makes of it; a value is
 * written through the screen lambdas' file-writing kind (`ScreenStateLambda` 9). Nothing in the sources makes one yet.
 */
class FileStore(private val directory: File, val serializer: Serializer) : store.Storage {

    /** Turns stored values into text and back: strings as they are, anything else as [converter]'s JSON. */
    class Serializer(private val converter: Converter) {
        @Suppress("UNCHECKED_CAST")
        fun serialize(type: Class<*>, value: Any?): String = value as? String ?: converter.toJson(type as Class<Any>, value!!)

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> deserialize(type: Class<T>, text: String): T? = if (type == String::class.java) text as T else converter.fromJson(type, text)
    }

    override fun <T : Any> get(key: String, type: Class<T>): T? =
        File(directory, key).takeIf { it.isFile }?.let { serializer.deserialize(type, it.readText()) }

    override fun set(key: String, value: Any?, type: Class<*>) {
        val file = File(directory, key)
        if (value == null) {
            file.delete()
            return
        }
        directory.mkdirs()
        FileWriter(file).use { ScreenStateLambda(this, value, type, 9).invoke(it) }
    }

    override fun clear() {
        directory.listFiles()?.forEach(File::delete)
    }
}
