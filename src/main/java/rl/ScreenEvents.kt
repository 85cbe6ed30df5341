package rl

/** The conversation screen's analytics events as androidx.lifecycle.k0_2 sends them (the sources name them only there). */
class f_2 private constructor() {
    companion object {
        @JvmField
        val j = f_2()
    }
}

class g_2 private constructor() {
    companion object {
        @JvmField
        val j = g_2()
    }
}

data class k(val kind: String, val value: Any?)

data class p_2(val first: String, val second: String, val third: String)

enum class u_2 { CLICK }
