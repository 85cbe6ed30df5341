// Stands in for the Retrofit kotlinx.serialization converter's request body converter (the library's own is
// internal and takes its Serializer; here the format is the one app.wrapper.TaggedDelegate holds): encodes the
// value as text of the given content type.
package requestbody

import app.wrapper.TaggedDelegate
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class LocalNotificationHandler<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: TaggedDelegate,
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody =
        (serializer.delegate as StringFormat).encodeToString(saver, value).toRequestBody(contentType)
}
