// Stands in for kotlinx.serialization's KSerializer under the short name the code uses: the codec's serializer type
// (types.JsonType), a served KSerializer that also reads through a proto.codec.Decoder.
package serialcore

typealias JsonType<T> = types.JsonType<T>
