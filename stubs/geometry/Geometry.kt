// Stand-ins for Compose's geometry values: an Offset by its coordinates, and one packed in a Long.
package geometry

class OffsetValue(val x: Float, val y: Float)

class PackedVector(val packedValue: Long)
