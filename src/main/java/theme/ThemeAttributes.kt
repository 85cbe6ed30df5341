package theme

import android.content.Context
import android.util.TypedValue

/** Resolves each of [attrs] in this context's theme; an attribute the theme lacks gives an empty value. */
fun Context.resolveAttributes(attrs: IntArray): List<TypedValue> =
    attrs.map { attr -> TypedValue().also { theme.resolveAttribute(attr, it, true) } }
