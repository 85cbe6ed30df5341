/*
 * Supplies request and response body converters for a REST client. Each method takes the
 * TaggedDelegate's delegate, casts it to Json, and looks up a serializer for the requested type in
 * its serializers module. Response bodies get a DeserializingConverter. Request bodies get a
 * LocalNotificationHandler that also carries the configured content type. Annotations and the
 * client argument are not consulted.
 */
package app.retrofit

import app.wrapper.TaggedDelegate
import format.Json
import java.lang.reflect.Type
import lookup.JsonTypes
import media.BodyMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import requestbody.LocalNotificationHandler
import responsebody.DeserializingConverter
import restclient.BodyConverter
import restclient.BodyConverterFactory
import restclient.RestClient

/**
 * 借助 [TaggedDelegate] 对请求体进行序列化、对响应体进行反序列化的转换器工厂。
 */
class KotlinSerializationConverterFactory(
    private val contentType: BodyMediaType,
    private val serializer: TaggedDelegate
) : BodyConverterFactory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: RestClient
    ): BodyConverter<ResponseBody, *> {
        val delegate = serializer.delegate
        // The cast fails with ClassCastException if the delegate is not a Json instance.
        val typeSerializer = JsonTypes.lookupSerializer((delegate as Json).serializersModule, type)

        return DeserializingConverter(
            typeSerializer,
            serializer
        )
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: RestClient
    ): BodyConverter<*, RequestBody> {
        val delegate = serializer.delegate
        val typeSerializer = JsonTypes.lookupSerializer((delegate as Json).serializersModule, type)

        return LocalNotificationHandler(
            contentType,
            typeSerializer,
            serializer
        )
    }
}
