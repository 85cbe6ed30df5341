/*
 * Converts a Carousel to and from an encoded form with three elements: items, which is always
 * written, and sourceType and blockChatInput, which serialize may skip. The descriptor built once
 * in init is shared by every call, and element indices 0 to 2 follow the order of the names added
 * there. Deserialize accepts the elements in any order the input yields them and records each one
 * in a bit mask. It then hands that mask, together with possibly null values, to the Carousel
 * constructor.
 */
package app.model

internal object CarouselSerializer : qh.z_2<Carousel> {
  private val descriptor: oh.g_2


  init {
    // The count 3 must equal the number of names added below, and the true flags mark the two
    // elements that serialize skips when they hold their defaults.
    val classDesc = qh.u0_2("carousel", this, 3)
    classDesc.k("items", false)
    classDesc.k("sourceType", true)
    classDesc.k("blockChatInput", true)
    descriptor = classDesc
  }

  /**
   * Entries are ordered by element index: 0 and 1 come from Carousel.lazySerializers, and 2 is
   * built for the Boolean blockChatInput.
   */
  override fun childSerializers(): Array<mh.b_2<*>> = arrayOf(
      Carousel.lazySerializers[0].value,
      Carousel.lazySerializers[1].value,
      n9.i_2.x(qh.g_2)
  )

  override fun getDescriptor(): oh.g_2 {
    return descriptor
  }

  override fun serialize(encoder: ph.d_2, value: Carousel) {
    val classDesc = this@CarouselSerializer.descriptor
    val output = encoder.c(classDesc)
    val lazyCallback = Carousel.lazySerializers
    val itemsSerializer = Carousel.lazySerializers[0].value
    val items = value.items
    val blockChatInput = value.blockChatInput
    val sourceType = value.sourceType
    val streamOutput = output as sh.t_2
    streamOutput.y(classDesc, 0, itemsSerializer, items)
    // optional elements are only written when they differ from their defaults
    if (streamOutput.i(classDesc) || sourceType != SourceType.BOT) {
      streamOutput.y(classDesc, 1, lazyCallback[1].value, sourceType)
    }
    if (streamOutput.i(classDesc) || blockChatInput != false) {
      streamOutput.n(classDesc, 2, qh.g_2, blockChatInput)
    }
    output.b(classDesc)
  }

  override fun deserialize(decoder: ph.c_2): Carousel {
    val desc = this@CarouselSerializer.descriptor
    val input = decoder.c(desc)
    val lazyCallback = Carousel.lazySerializers
    var items: List<*>? = null
    var sourceType: SourceType? = null
    var blockChatInput: Boolean? = null
    // Bits are 1 for items, 2 for sourceType and 4 for blockChatInput; input holding only items
    // leaves 1, and all three give 7.
    var seen = 0
    var reading: Boolean
    var index = 0
    reading = true
    while (reading) {
      index = input.u(desc)
      when (index) {
          -1 -> {
          reading = false
        }
        2 -> {
          blockChatInput = input.v(desc, 2, qh.g_2, blockChatInput)
          seen = seen or 4
        }
        1 -> {
          sourceType = input.t(desc, 1, lazyCallback[1].value, sourceType)
          seen = seen or 2
        }
        0 -> {
          items = input.t(desc, 0, lazyCallback[0].value, items)
          seen = seen or 1
        }
        else -> throw mh.l(index)
      }
    }
    input.b(desc)
    // Elements that were never read stay null here, and the mask is the only record of which ones
    // were present.
    return Carousel(seen, items, sourceType, blockChatInput)
  }
}
