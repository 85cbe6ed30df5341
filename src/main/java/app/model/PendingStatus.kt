/*
 * Holds a pending status whose only own field is id, and equals and hashCode compare that field
 * alone. The no-argument constructor sets id to "PENDING". The mask-taking constructor applies the
 * same default when bit 2 is clear and rejects input that lacks bit 1.
 */
package app.model

import kotlin.jvm.internal.Intrinsics

@mh.h_2("pending")
@mh.i_2
public class PendingStatus : ContentPayload {
  public companion object {
    /**
     * Entry 0 is created lazily from MessageSerializerFactory(29), and entry 1 is null.
     */
    @JvmField
    public val lazySerializers: Array<cg.l<*>?> = arrayOf(cg.m_2.a(cg.n_2.PUBLICATION, MessageSerializerFactory(29)), null)
  }

  @JvmField
  public val id: String

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PendingStatus) return false

    return Intrinsics.areEqual(id, other.id)
  }

  public override fun hashCode(): Int {
    return id.hashCode()
  }

  public override fun toString(): String {
    return "Pending(id=$id)"
  }

  public constructor() : super(StatusType.PENDING, 0) {
    this.id = "PENDING"
  }

  // Used by the serializer: bit 0 of seenMask marks the required type, bit 1 the optional id.
  public constructor(seenMask: Int, type: StatusType?, id: String?) : super(type) {
    // Bit 1 marks the required type, so a mask of 2 (only id read) takes this branch and ends in
    // the NullPointerException.
    if (1 != 1 and (seenMask)) {
      qh.s0_2.i(seenMask, 1, PendingStatusSerializer.descriptor)
      throw NullPointerException()
    } else {
      // A mask of 1 gives id "PENDING", while 3 takes the decoded id and fails through !! if it is
      // null.
      if ((seenMask and 2) == 0) {
        this.id = "PENDING"
      } else {
        this.id = id!!
      }
    }
  }
}
