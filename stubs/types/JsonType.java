// Stands in for kotlinx.serialization's serialization strategy as the codec interfaces call it: it reads
// its value through a proto.codec.Decoder (the served one takes kotlinx's own Decoder type).
package types;

public interface JsonType {
    Object deserialize(proto.codec.Decoder decoder);
}
