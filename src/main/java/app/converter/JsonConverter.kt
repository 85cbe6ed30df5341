/*
 * Adapts the json field to the Converter interface: both directions build a type value from json.b
 * and the requested class with a_2.l0, then hand it to json.a for parsing or json.b for writing.
 */
package app.converter

import app.messaging.actions.Converter
import rh.c_2
import ri.a_2

class JsonConverter(val json: c_2, val kind : Int) : Converter {

    override fun <T : Any> fromJson(type: Class<T>, source: String): T? {
        // All three kind branches make the same call, and any exception is caught, so failed
        // parsing returns null.
        when(kind) {
            0 -> {
                try {
                    return this.json.a(source, a_2.l0(this.json.b, type)) as T
                } catch (e : Exception) {
                    e.message
                }
            }
            1 -> {
                try {
                    return this.json.a(source, a_2.l0(this.json.b, type)) as T
                } catch (e : Exception) {
                }
            }
            else -> {
                try {
                    return this.json.a(source, a_2.l0(this.json.b, type)) as T
                } catch (e : Exception) {
                }
                return null
            }
        }
        return null
    }

    override fun <T : Any> toJson(type: Class<T>, `object`: T): String {
        // Output is identical for every kind, and exceptions from json.b reach the caller.
        when(kind) {
            0 -> {
                return this.json.b(a_2.l0(this.json.b, type), `object`)
            }
            1 -> {
                return this.json.b(a_2.l0(this.json.b, type), `object`)
            }
            else -> {
                return this.json.b(a_2.l0(this.json.b, type), `object`)
            }
        }
    }
}
