// Stands in for kotlinx.serialization's KSerializer as the codec interfaces (proto.codec) call it: a served KSerializer
// that also reads its value through a proto.codec.Decoder (the served one takes kotlinx's own Decoder type).
// JsonType.of makes one of any served serializer.
package types;

import kotlinx.serialization.KSerializer;

public interface JsonType<T> extends KSerializer<T> {
    /** Reads through the served decoder that the codec adapter (serialsupport.Codecs) wraps. */
    default T deserialize(proto.codec.Decoder decoder) {
        return deserialize(serialsupport.CodecsKt.served(decoder));
    }

    static <T> JsonType<T> of(KSerializer<T> serializer) {
        return serializer instanceof JsonType ? (JsonType<T>) serializer : new serialsupport.ServedJsonType<>(serializer);
    }
}
