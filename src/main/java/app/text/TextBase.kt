/*
 * Holds an immutable set of text styling values with value-based equals and hashCode, so two
 * instances with equal fields compare equal.
 */
package app.text

import paint.ColorSource

public class TextBase(val label: String,
		   val items: List<*>,
		   val count: Int,
		   val icon: ColorSource?,
		   val iconSize: Float,
		   val background: ColorSource?,
		   val paddingStart: Float,
		   val paddingTop: Float,
		   val maxLines: Int,
		   val gravity: Int,
		   val letterSpacing: Float,
		   val lineHeight: Float,
		   val shadowRadius: Float,
		   val shadowDy: Float): Connection() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance is never equal to a TextBase.
        if (other == null || TextBase::class.java != other.javaClass) return false
        other as TextBase
        if (label != other.label) return false
        if (icon != other.icon) return false
        // Fields are checked roughly from cheapest to costliest, and the items list comes last,
        // only once every scalar field matches.
        if (iconSize == other.iconSize) {
            if (background != other.background) return false
            if (paddingStart == other.paddingStart && paddingTop == other.paddingTop && maxLines == other.maxLines &&
                gravity == other.gravity && letterSpacing == other.letterSpacing && lineHeight == other.lineHeight &&
                shadowRadius == other.shadowRadius && shadowDy == other.shadowDy && count == other.count) {
                return items == other.items
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Each field is added and the sum is multiplied by 31. Nullable icon and background add 0
        // when null, and count is added after the final multiply, so equal objects give equal
        // hashes.
        var result = (label.hashCode() * 31 + items.hashCode()) * 31
        result = (result + (icon?.hashCode() ?: 0)) * 31
        result = (result + iconSize.hashCode()) * 31
        result = (result + (background?.hashCode() ?: 0)) * 31
        result = (result + paddingStart.hashCode()) * 31
        result = (result + paddingTop.hashCode()) * 31
        result = (result + maxLines) * 31
        result = (result + gravity) * 31
        result = (result + letterSpacing.hashCode()) * 31
        result = (result + lineHeight.hashCode()) * 31
        result = (result + shadowRadius.hashCode()) * 31
        result = (result + shadowDy.hashCode()) * 31
        // count is mixed in last, outside the field order
        return count.hashCode() + result
    }
}
