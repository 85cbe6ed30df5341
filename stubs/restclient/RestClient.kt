// Stands in for Retrofit's Retrofit and Converter/Converter.Factory under the short names the SDK's
// KotlinSerializationConverterFactory uses: the served classes.
package restclient

typealias RestClient = retrofit2.Retrofit

typealias BodyConverter<F, T> = retrofit2.Converter<F, T>

typealias BodyConverterFactory = retrofit2.Converter.Factory
