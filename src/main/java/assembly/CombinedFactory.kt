package assembly

import sdk.absentPart

/** A provider over a module and three providers; its [kind]'s (7, 11) body is not in the sources. */
class CombinedFactory(val module: Any?, val first: ie.c_2<*>, val second: ie.c_2<*>, val third: ie.c_2<*>, val kind: Int) : ie.b_2 {
    constructor(first: ie.c_2<*>, second: ie.c_2<*>, third: ie.c_2<*>, kind: Int) : this(null, first, second, third, kind)

    override fun get(): Any? = absentPart("CombinedFactory", kind)
}
