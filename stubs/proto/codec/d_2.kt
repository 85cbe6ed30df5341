// Stand-in for kotlinx.serialization's Encoder under the second short name the decompiled serializers use: ph.d_2.
package proto.codec

typealias d_2 = ph.d_2
