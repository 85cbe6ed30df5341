package app.model

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Supplies the serializer, descriptor or value selected by [kind], for use as the initializer of
 * a lazily created value.
 */
class SupportSerializerFactory(@JvmField val kind: Int) : Function0<Any?> {

  /**
   * Kinds 6 and 18–25 yield Unit. Kinds not listed, including any above 28, reach the else branch.
   */
  override fun invoke(): Any? {
    return when (kind) {
      0 -> StatusType.serializer()
      1 -> StatusType.createSerializer()
      2 -> StatusKind.createSerializer()
      3 -> mh.a_2(Date::class, arrayOf())
      4 -> qh.s0_2.e("java.util.concurrent.TimeUnit", TimeUnit.values())
      5 -> qh.d_2(EntrySerializer, 0)
      6 -> Unit
      7 -> unnamed.g_2(8)
      8 -> rh.d0_2.b
      9 -> rh.w_2.b
      10 -> rh.t_2.b
      11 -> rh.a0_2.b
      12 -> rh.g_2.b
      13 -> qh.d_2(rj.l0_2, 0)
      14 -> qh.d_2(sj.a_2, 0)
      15 -> qh.d_2(rh.o_2, 0)
      16 -> rj.k0_2.serializer()
      17 -> rj.k0_2.a()
      18 -> Unit
      19 -> Unit
      20 -> Unit
      21 -> Unit
      22 -> Unit
      23 -> Unit
      24 -> Unit
      25 -> Unit
      // Each call builds a new Date, so the value is fixed at the moment the initializer first
      // runs.
      26 -> Date()
      27 -> {
        // the read is kept only for the side effect of initialising t0.e_2
        val value = t0.e_2.a
        null
      }
      28 -> qh.g0_2(qh.g1_2, tl.e_2)
      else -> qh.g0_2(qh.e0_2, n9.i_2.x(qh.g1_2))
    }
  }
}
