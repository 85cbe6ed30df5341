// Stand-in for Tink's primitive set entry: a key's primitive with its output prefix type and prefix bytes.
package wrappers

import core.Primitive
import proto.OutputPrefixType

class KeyEntry(@JvmField val primitive: Primitive, @JvmField val outputPrefixType: OutputPrefixType, @JvmField val prefix: ByteArray)
