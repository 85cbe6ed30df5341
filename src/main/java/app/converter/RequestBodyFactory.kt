package app.converter

import app.retrofit.KotlinSerializationConverterFactory
import app.wrapper.TaggedDelegate
import kotlinx.serialization.json.Json
import okhttp3.MediaType

/** Retrofit's converter factory of bodies of [contentType] in [json]: the SDK's kotlinx.serialization one. */
object RequestBodyFactory {
    fun create(json: Json, contentType: MediaType) = KotlinSerializationConverterFactory(contentType, TaggedDelegate(json))
}
