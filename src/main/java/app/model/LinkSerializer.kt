/*
 * Converts a Link to and from an encoded form with seven elements, whose indices follow the order
 * set in init. Serialize first passes the value, output and descriptor to MessageAction.writeSelf
 * and does not write element 0 itself. It then writes elements 1 to 6 in order, skipping metadata
 * when it equals an empty map. Deserialize gathers the elements in any order, sets one mask bit
 * per element and passes the mask with the values to the Link constructor.
 */
package app.model

internal object LinkSerializer : qh.z_2<Link> {
  private val descriptor: oh.g_2


  init {
    val classDesc = qh.u0_2("link", this, 7)
    classDesc.k("messageActionType", false)
    classDesc.k("id", false)
    classDesc.k("metadata", true)
    classDesc.k("text", false)
    classDesc.k("uri", false)
    classDesc.k("default", false)
    classDesc.k("sourceType", false)
    descriptor = classDesc
  }

  /**
   * Positions match element indices: 0, 2 and 6 reuse Link.lazySerializers at the same index,
   * qh.g1_2 fills the String slots id, text and uri, and qh.g_2 fills the Boolean default.
   */
  override fun childSerializers(): Array<mh.b_2<*>> = arrayOf(
      Link.lazySerializers[0].value,
      qh.g1_2,
      Link.lazySerializers[2].value,
      qh.g1_2,
      qh.g1_2,
      qh.g_2,
      Link.lazySerializers[6].value
  )

  override fun getDescriptor(): oh.g_2 {
    return descriptor
  }

  override fun serialize(encoder: ph.d_2, value: Link) {
    val classDesc = this@LinkSerializer.descriptor
    val output = encoder.c(classDesc)
    MessageAction.writeSelf(value, output, classDesc)
    val id = value.id
    val metadata = value.metadata
    val streamOutput = output as sh.t_2
    streamOutput.z(classDesc, 1, id)
    // metadata is optional and only written when it differs from its empty default
    if (streamOutput.i(classDesc) || metadata != emptyMap<Any?, Any?>()) {
      streamOutput.y(classDesc, 2, Link.lazySerializers[2].value, metadata)
    }
    streamOutput.z(classDesc, 3, value.text)
    streamOutput.z(classDesc, 4, value.uri)
    streamOutput.s(classDesc, 5, value.default)
    streamOutput.y(classDesc, 6, Link.lazySerializers[6].value, value.sourceType)
    output.b(classDesc)
  }

  override fun deserialize(decoder: ph.c_2): Link {
    val desc = this@LinkSerializer.descriptor
    val input = decoder.c(desc)
    val lazyCallback = Link.lazySerializers
    // Bit n is set once element n is read, so a full link gives 127 and one written without
    // metadata gives 123.
    var seen = 0
    var actionType: ActionType? = null
    var id: String? = null
    var metadata: Map<*, *>? = null
    var text: String? = null
    var uri: String? = null
    var sourceType: SourceType? = null
    // Starts as false because element 5 is read straight into a non-null Boolean.
    var isDefault = false
    var index = 0
    while (true) {
      index = input.u(desc)
      when (index) {
          -1 -> break
        6 -> {
          sourceType = input.t(desc, 6, lazyCallback[6].value, sourceType)
          seen = seen or 64
        }
        5 -> {
          isDefault = input.q(desc, 5)
          seen = seen or 32
        }
        4 -> {
          uri = input.m(desc, 4)
          seen = seen or 16
        }
        3 -> {
          text = input.m(desc, 3)
          seen = seen or 8
        }
        2 -> {
          metadata = input.t(desc, 2, lazyCallback[2].value, metadata)
          seen = seen or 4
        }
        1 -> {
          id = input.m(desc, 1)
          seen = seen or 2
        }
        0 -> {
          actionType = input.t(desc, 0, lazyCallback[0].value, actionType)
          seen = seen or 1
        }
        else -> throw mh.l(index)
      }
    }
    input.b(desc)
    // When element 5 is absent, isDefault stays false, and only the missing bit 32 tells it apart
    // from an explicit false.
    return Link(seen, actionType, id, metadata, text, uri, isDefault, sourceType)
  }
}
