// Stand-in for kotlinx.serialization's Encoder under the second short name the model's serializers use: ph.d_2.
package proto.codec

typealias d_2 = ph.d_2
