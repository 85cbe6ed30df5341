// Stands in for the constant that Compose UI text's ellipsis fix span (androidx.compose.ui.text.android.style) reads;
// DEFAULT is the default extra padding (none).
package textlayout

object SpanConstants {
    const val DEFAULT: Float = 0f
}
