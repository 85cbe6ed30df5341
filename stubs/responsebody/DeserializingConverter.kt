// Stands in for the Retrofit kotlinx.serialization converter's response body converter (the library's own is
// internal and takes its Serializer; here the format is the one app.wrapper.TaggedDelegate holds): decodes the
// body's text with the given deserializer.
package responsebody

import app.wrapper.TaggedDelegate
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.ResponseBody
import retrofit2.Converter

class DeserializingConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: TaggedDelegate,
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T = (serializer.delegate as StringFormat).decodeFromString(loader, value.string())
}
