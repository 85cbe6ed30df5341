// Stands in for the text-layout helper's span constants; DEFAULT is the default extra padding (none).
package textlayout

object SpanConstants {
    const val DEFAULT: Float = 0f
}
