/*
 * Exposes JsonBuilder settings under single-letter names. Each property reads and writes the named
 * setting directly, so assigning one has the same effect as assigning that setting.
 */
package app.form

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

// The shrunk names of JsonBuilder's settings, in their declaration order, that ConfigMapper sets.
internal var JsonBuilder.a: Boolean
    get() = encodeDefaults
    set(value) { encodeDefaults = value }
/**
 * Setting this false makes encoding leave out properties whose value is null.
 */
internal var JsonBuilder.b: Boolean
    get() = explicitNulls
    set(value) { explicitNulls = value }
internal var JsonBuilder.c: Boolean
    get() = ignoreUnknownKeys
    set(value) { ignoreUnknownKeys = value }
internal var JsonBuilder.d: Boolean
    get() = isLenient
    set(value) { isLenient = value }
internal var JsonBuilder.e: SerializersModule
    get() = serializersModule
    set(value) { serializersModule = value }
