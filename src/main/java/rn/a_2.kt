package rn

/** A conversation's fields as androidx.lifecycle.k0_2 case 27 stores them. */
class a_2(@JvmField val values: Map<String, Any?>)
