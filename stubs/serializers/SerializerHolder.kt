// Stand-in for kotlinx.serialization's PolymorphicSerializer under the name the merged dispatcher imports.
package serializers

typealias SerializerHolder = mh.e_2
