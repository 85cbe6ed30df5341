// Stand-ins for ConstraintLayout's ConstraintSet as the merged params builder parses one from XML (the served class
// keeps the parsing members and the constraint map private): a constraint per view id whose parts keep the
// attributes they were filled from.
package constraint

import android.content.Context
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/** One part of a constraint (layout, transform, property set, motion): the attributes it was filled from. */
open class ConstraintPart {
    val attributes = HashMap<String, String?>()

    fun fillFromAttributes(context: Context, attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) attributes[attrs.getAttributeName(i)] = attrs.getAttributeValue(i)
    }
}

class LayoutPart : ConstraintPart() {
    var isGuideline = false
    var helperType = -1
}

class Constraint(val viewId: Int) {
    val layout = LayoutPart()
    val transform = ConstraintPart()
    val propertySet = ConstraintPart()
    val motion = ConstraintPart()
    val customAttributes = HashMap<String, String?>()
}

class ConstraintSet {
    val constraints = HashMap<Int, Constraint>()

    companion object {
        /** A constraint for the view the attributes' id names, its layout filled from them ([override] as given). */
        @JvmStatic
        fun createConstraint(context: Context, attrs: AttributeSet, override: Boolean): Constraint =
            Constraint(attrs.getIdAttributeResourceValue(-1)).also { it.layout.fillFromAttributes(context, attrs) }
    }
}

object CustomAttributeParser {
    /** Puts the tag's custom attribute (its `attributeName`, and the value of its other attribute) into [into]. */
    @JvmStatic
    fun parse(context: Context, parser: XmlPullParser, into: HashMap<String, String?>) {
        var name: String? = null
        var value: String? = null
        for (i in 0 until parser.attributeCount) {
            if (parser.getAttributeName(i) == "attributeName") name = parser.getAttributeValue(i) else value = parser.getAttributeValue(i)
        }
        if (name != null) into[name] = value
    }
}
