/*
 * Supplies a zero-argument function whose result is picked by the integer kind fixed at
 * construction. The branch is evaluated anew on every invoke call, so kinds 2, 3 and 13 give a
 * fresh Date, random UUID string or current millisecond time each time. Other kinds return
 * serializers from the model types, ValueFactory instances, or results of the d_2, a_2 and g0_2
 * calls.
 */
package util

import java.util.Date
import java.util.UUID

import mh.a_2

import model.EntrySerializer
import model.EntryType
import model.FieldSerializer
import model.ItemSerializer
import model.Origin
import model.Payload
import model.State
import model.Tag

import qh.d_2
import qh.g0_2
import qh.g1_2

import setup.Setup

import unnamed.ValueFactory

internal class LazyValueSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds not listed, such as -1 or 29, fall through to Payload.serializer().
        return when (this.kind) {
            0 -> 33554432
            1 -> d_2(g1_2, 0)
            2 -> Date()
            3 -> UUID.randomUUID().toString()
            // Kinds 4 through 9 read Setup.flag and discard it, always returning Unit whatever the
            // flag holds.
            4 -> {
                Setup.flag
                Unit
            }
            5 -> {
                Setup.flag
                Unit
            }
            6 -> {
                Setup.flag
                Unit
            }
            7 -> {
                Setup.flag
                Unit
            }
            8 -> {
                Setup.flag
                Unit
            }
            9 -> {
                Setup.flag
                Unit
            }
            10 -> ValueFactory(5)
            11 -> ValueFactory(6)
            12 -> ValueFactory(7)
            13 -> System.currentTimeMillis()
            14 -> EntryType.serializer()
            15 -> d_2(Tag.serializer(), 0)
            16 -> Tag.createSerializer()
            17 -> EntryType.createSerializer()
            18 -> State.serializer()
            // Kind 19 evaluates the same expression as kind 1, and kind 25 matches kind 20.
            19 -> d_2(g1_2, 0)
            20 -> a_2(Date::class, emptyArray())
            21 -> d_2(ItemSerializer, 0)
            22 -> d_2(EntrySerializer, 0)
            23 -> Origin.serializer()
            24 -> g0_2(g1_2, a_2(Any::class, emptyArray()))
            25 -> a_2(Date::class, emptyArray())
            26 -> Origin.createSerializer()
            27 -> State.createSerializer()
            28 -> d_2(FieldSerializer, 0)
            else -> Payload.serializer()
        }
    }
}
