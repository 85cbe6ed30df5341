// Stands in for kotlinx.serialization's SerialDescriptor under the short name the codec interfaces use; hands on to the served one.
package schema;

public interface ErrorCodes extends kotlinx.serialization.descriptors.SerialDescriptor {
}
