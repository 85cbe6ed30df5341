/*
 * Gathers unrelated helpers behind one class whose integer kind, fixed by the constructor used,
 * picks the branch taken in d() and get(). The companion filters protocol lists and encodes them
 * as length-prefixed bytes, and builds calendar item styles from theme attributes. It also creates
 * typefaces and detects the Dalvik VM. Instance methods turn a Bundle's error code into an
 * ApiException and map a numeric font weight to a system sans-serif family. Most interface
 * overrides do nothing or return a fixed value.
 */
package app.platform

import app.conversation.state.h0_2
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import cf.y_2
import com.google.android.gms.common.api.ApiException
import h2.m_2
import h2.p_2
import java.util.HashMap
import kc.n_2
import l6.c0_2
import l6.q_2
import l6.t_2
import rh.r_2
import uh.d0_2

class PlatformCompat(kind: Int) : ie.b_2, a5.b_2, b8.d_2, n_2, g7.g_2, g9.i_2, p_2 {

    /**
     * Only kind 20 changes what d() returns and only kind 1 changes get(); other codes fall
     * through to the else branches.
     */
    val kind: Int = kind

    constructor(h0: h0_2, n: n_2) : this(20)

    constructor(block: sh.q_2) : this(12)

    /**
     * Registers a handler built from this instance on the channel named
     * "flutter/deferredcomponent" as part of construction.
     */
    constructor(channel: n.j_2) : this(9) {
        val handler = a1.f_2(this, 8)
        cf.r_2(channel, "flutter/deferredcomponent", y_2.b, null).b(handler)
        me.b_2.y()
        HashMap<Any, Any>()
    }

    constructor() : this(28) {
        v.q_2(16)
        v.b0_2()
    }

    override fun c(state: Int) {
    }

    override fun k(registry: Long) {
    }

    override fun f(registry: g9.b_2, realName: Bitmap, uncompiled: MutableMap<*, *>, mode: Int) {
    }

    /**
     * Kind 20 yields zb.e_2(19); any other kind yields a fresh kind-22 instance, so repeated calls
     * never return the same object.
     */
    override fun d(): Any = when (kind) {
        20 -> zb.e_2(19)
        else -> PlatformCompat(22)
    }

    override fun e() {
    }

    /**
     * Both branches build the same value; only the second argument to aj.d_2 differs, 0 for kind 1
     * and 2 for every other kind.
     */
    override fun get(): Any = when (kind) {
        1 -> {
            val value: r_2 = n9.c_2.b(rn.q_2(22))
            aj.d_2(value, 0)
        }

        else -> {
            val value: r_2 = n9.c_2.b(rn.q_2(22))
            aj.d_2(value, 2)
        }
    }

    companion object {
        @JvmField
        var instance: PlatformCompat? = null

        @JvmStatic
        fun toProtocolNames(protocols: List<d0_2>): ArrayList<String> {
            // Keeps the input order and drops only HTTP_1_0 entries, e.g. [HTTP_1_0, p] becomes
            // [p.d].
            return protocols.filter { it != d0_2.HTTP_1_0 }.mapTo(ArrayList()) { it.d }
        }

        @JvmStatic
        fun toAlpnBytes(protocols: List<d0_2>): ByteArray {
            val result = ki.j_2()
            // Each name is written as its character count followed by the name itself, e.g. "h2"
            // gives 2 then "h2".
            for (protocol in toProtocolNames(protocols)) {
                result.T(protocol.length)
                result.Z(protocol)
            }
            return result.z(result.e)
        }

        @JvmStatic
        fun createItemStyle(context: Context, styleResId: Int): PlatformCompat {
            // A styleResId of 0 is rejected before any attributes are read.
            o3.f_2.a(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val array: TypedArray = context.obtainStyledAttributes(styleResId, cb.a_2.o)
            // The attribute indices map out of order: 0 is left, 2 top, 1 right, 3 bottom, and any
            // missing attribute becomes 0.
            val rect = Rect(
                array.getDimensionPixelOffset(0, 0),
                array.getDimensionPixelOffset(2, 0),
                array.getDimensionPixelOffset(1, 0),
                array.getDimensionPixelOffset(3, 0)
            )
            n9.a_2.c0(context, array, 4)
            n9.a_2.c0(context, array, 9)
            n9.a_2.c0(context, array, 7)
            array.getDimensionPixelSize(8, 0)
            zb.j_2.a(context, array.getResourceId(5, 0), array.getResourceId(6, 0), zb.a_2(0)).a()
            // Recycle only after the last read; a TypedArray must not be accessed once recycled.
            array.recycle()
            val style = PlatformCompat(13)
            o3.f_2.d(rect.left)
            o3.f_2.d(rect.top)
            o3.f_2.d(rect.right)
            o3.f_2.d(rect.bottom)
            return style
        }

        /** Creates a Typeface according to the given familyName, weight and style. */
        @JvmStatic
        fun createTypeface(familyName: String?, weight: h2.k, style: Int): Typeface {
            // The plain case of style 0, weight h2.k.v and no family returns the shared default
            // without computing a weight.
            if (style == 0 && weight == h2.k.v && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            val androidWeight: Int = di.d_2.w(weight, style)
            // A null or empty family falls back to the platform default face in the derived style.
            if (familyName != null && !familyName.isEmpty()) {
                return Typeface.create(familyName, androidWeight)
            } else {
                return Typeface.defaultFromStyle(androidWeight)
            }
        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }

    fun l(bundle: Bundle): ApiException? {
        // Bundle.getInt returns 0 for a missing key, so a bundle without "error" also yields null.
        val statusCode = bundle.getInt("error")
        return if (statusCode == 0) null else fc.b_2(statusCode, null)
    }

    override fun h(context: m_2, typeface: h2.k, style: Int): Typeface {
        var result: Typeface? = null
        // Uses the hundreds of the weight: d=500 gives 5, so "sans-serif-medium"; 750 gives 7, so
        // "sans-serif"; 1100 or any negative weight gives "sans-serif".
        val i = typeface.d / 100
        val requestFamily =
            if (i >= 0 && i < 2) {
                "sans-serif-thin"
            } else if (2 <= i && i < 4) {
                "sans-serif-light"
            } else if (i == 4) {
                "sans-serif"
            } else if (i == 5) {
                "sans-serif-medium"
            } else if (6 <= i && i < 8) {
                "sans-serif"
            } else if (8 <= i && i < 11) {
                "sans-serif-black"
            } else {
                "sans-serif"
            }
        // Request the family; drop it if only a default typeface came back
        if (!requestFamily.isEmpty()) {
            result = createTypeface(requestFamily, typeface, style)
            // requestFamily is never empty, so this check always runs; the result is compared
            // against both default-based typefaces for the same weight and style.
            if (result == Typeface.create(Typeface.DEFAULT, di.d_2.w(typeface, style)) ||
                result == createTypeface(null, typeface, style)
            ) {
                result = null
            }
        }

        // Requesting default
        if (result == null) {
            // Reached whenever the requested family matched a default face, so the plain
            // sans-serif family is tried instead.
            result = createTypeface("sans-serif", typeface, style)
        }
        return result
    }

    /**
     * Ignores any family and goes straight to the default face for the weight and style.
     */
    override fun j(weight: h2.k, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun i(): c0_2 = t_2(-9223372036854775807L)

    override fun a(spec: q_2): Long {
        // Every spec reports -1.
        return -1L
    }

    override fun b(input: g9.b_2): g9.c_2? = null

    override fun g(root: Int, prefilledVars: Any?) {
    }
}
