/*
 * Implements one Function0 whose work is chosen by kind, with captured, owner and extra cast to
 * whatever that branch needs. Branch 0 measures text, reuses a cached layout or stores a new one,
 * and returns part of the packed size. Branch 1 swaps composer and tracker fields, runs a body,
 * and puts them back through nested finally blocks. Branch 2 joins the results of a lookup with a
 * list read from a reader. Branch 3 forwards an item field when the screen state matches, and the
 * higher kinds hand callbacks to an Executor.
 */
package app.ui.layout

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import app.actions.e1_2
import e2.f0_2
import e2.g_2
import e2.k0_2
import e2.m0_2
import e2.o0_2
import e2.p_2
import java.util.concurrent.Executor
import k0.l
import k0.s0_2
import k0.s1_2
import k0.w1
import kotlin.collections.j0_2
import kotlin.collections.z_2
import kotlin.jvm.functions.Function0
import kotlin.math.ceil
import l0.i0_2
import n9.e_2
import app.model.h4_2
import app.model.k2_2
import app.model.s3_2
import ug.k
import iterators.q_2

/**
 * Kind must match the runtime types of captured, owner and extra, or the casts in that branch
 * throw ClassCastException; any kind outside 0 to 7 reaches the else branch.
 */
class DispatchFunction0(val captured: Any?, val owner: Any?, val extra: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Fixes kind at 1; the fourth argument only selects this overload and is not stored.
     */
    constructor(composer: l, scope: l0.a_2, recomposeScope: s1_2, ignored: s0_2) : this(composer, scope, recomposeScope, 1)

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val measurer = captured as m0_2
                val text = owner as String
                val style = android.support.v4.media.session.b_2.f(
                    o0_2.a(extra as o0_2, 0L, null, 0L, null, null, 16744447)
                )
                val constraints = p2.b_2.b(0, 0, 15)
                val layoutDirection = measurer.c
                val density = measurer.b
                val fontFamilyResolver = measurer.a
                val annotatedString = g_2(text)
                val placeholders = j0_2.d
                val cache = measurer.d
                // Gathers every layout input into one value; e2.j_2 derives the cache key from it,
                // so calls with equal inputs look up the same entry.
                val input = e2.j0_2(
                    annotatedString,
                    style,
                    placeholders,
                    Int.MAX_VALUE,
                    true,
                    1,
                    density,
                    layoutDirection,
                    fontFamilyResolver,
                    constraints,
                )
                // Reuse a cached layout only when its fonts are still valid.
                var cached: k0_2? = null
                if (cache != null) {
                    val key = e2.j_2(input)
                    // The cache has two modes: a map when cache.e is non-null, otherwise a single
                    // slot with the key in i and the value in v; the store below uses the same
                    // mode as this lookup.
                    val map = cache.e as q_2?
                    val found = if (map != null) {
                        map.get(key) as k0_2?
                    } else if (cache.i == key) {
                        cache.v as k0_2?
                    } else {
                        null
                    }
                    if (found != null && !found.b.a.b()) {
                        cached = found
                    }
                }
                // Both paths build result from input, a paragraph and a packed size, and the
                // branch returns the low 32 bits of result.c.
                val result: k0_2
                if (cached != null) {
                    val paragraph = cached.b
                    val width = ceil(paragraph.d).toInt()
                    // Packs the width, rounded up, into the high 32 bits and the height, rounded
                    // up, into the low 32 bits: a width of 10.2 and a height of 4.5 give (11 shl
                    // 32) or 5.
                    val size = (ceil(paragraph.e).toInt().toLong() and 0xffffffffL) or (width.toLong() shl 32)
                    // A cache hit reuses the paragraph but pairs it with the current input and
                    // constraints.
                    result = k0_2(input, paragraph, p2.b_2.d(constraints, size))
                } else {
                    val resolvedStyle = f0_2.e(style, layoutDirection)
                    val intrinsics = e1_2(annotatedString, resolvedStyle, placeholders, density, fontFamilyResolver)
                    val minWidth = p2.a_2.j(constraints)
                    // When p2.a_2.d reports false for the constraints, maxWidth falls back to
                    // Int.MAX_VALUE.
                    val maxWidth = if (p2.a_2.d(constraints)) p2.a_2.h(constraints) else Int.MAX_VALUE
                    // When the bounds differ, the intrinsic width is rounded up and passed with
                    // both bounds to k.b; when they are equal, that bound is used directly.
                    val width = if (minWidth != maxWidth) {
                        k.b(ceil(intrinsics.c()).toInt(), minWidth, maxWidth)
                    } else {
                        maxWidth
                    }
                    val paragraph = p_2(intrinsics, e_2.t(0, width, 0, p2.a_2.g(constraints)), Int.MAX_VALUE, 1)
                    result = k0_2(
                        input,
                        paragraph,
                        p2.b_2.d(
                            constraints,
                            (ceil(paragraph.d).toInt().toLong() shl 32) or
                                (ceil(paragraph.e).toInt().toLong() and 0xffffffffL),
                        ),
                    )
                    // Stores the new result under the key of this input, so the next call with
                    // equal input can skip measuring.
                    if (cache != null) {
                        val map = cache.e as q_2?
                        if (map != null) {
                            map.put(e2.j_2(input), result)
                        } else {
                            cache.i = e2.j_2(input)
                            cache.v = result
                        }
                    }
                }
                (result.c and 0xffffffffL).toInt()
            }

            1 -> {
                val composer = captured as l
                val scope = owner as l0.a_2
                val recomposeScope = extra as s1_2
                // The nesting of the try blocks fixes the restore order: tracker.e first, then
                // composer F, n and u, then tracker.b last.
                val tracker = composer.K
                val previousScope = tracker.b
                try {
                    tracker.b = scope
                    val previousF = composer.F
                    val previousN = composer.n
                    val previousU = composer.u
                    // n and u are cleared for the body, not given new values.
                    composer.n = null
                    composer.u = null
                    try {
                        composer.F = recomposeScope
                        val previousE = tracker.e
                        try {
                            tracker.e = false
                            // The body always fails; the saved state is still put back.
                            throw NullPointerException()
                        } finally {
                            tracker.e = previousE
                        }
                    } finally {
                        composer.F = previousF
                        composer.n = previousN
                        composer.u = previousU
                    }
                } finally {
                    tracker.b = previousScope
                }
            }
            2 -> {
                val anchor = captured as k0.a_2?
                val reader = owner as w1
                val source = extra as i0_2
                if (anchor != null) {
                    // With an anchor, reader.a receives the anchor's index from reader.c minus
                    // reader.t before group is read.
                    reader.a(reader.c(anchor) - reader.t)
                }
                val group = reader.t
                var key: Int? = null
                // Only the first entry of list supplies key; an empty list leaves key null, and
                // source.d is then called with null.
                val list = n9.b_2.m(reader, null, group, null)
                val entry = list.firstOrNull()
                if (entry != null) {
                    key = entry.a
                }
                var result: List<*> = source.d(key)
                // With a key and a non-empty result, result is rebuilt from
                // result.drop(1) plus a new v0.a_2 entry holding key.
                if (key != null && !result.isEmpty()) {
                    result.first()
                    val rest = result.drop(1)
                    result = rest + z_2.b(v0.a_2(null, key))
                }
                // The returned list is result followed by every element of list.
                result + list
            }
            3 -> {
                val screen = captured as lm.c_2
                val callback = owner as a4.a_2
                val item = extra as k2_2
                val state = screen.h
                // item.e reaches the callback only for these two state types; for any other state
                // the branch just returns Unit.
                if (state is h4_2 || state is s3_2) {
                    callback.invoke(item.e)
                }
                Unit
            }
            // Kinds 4 and 5 pass their three values, cast in order, to static helpers on
            // CredentialProviderPlayServicesImpl.
            4 -> CredentialProviderPlayServicesImpl.`$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE`(
                captured as Exception,
                owner as Executor,
                extra as t3.c_2,
            )
            5 -> CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(
                captured as Executor,
                owner as t3.c_2,
                extra as kotlin.jvm.internal.i0_2,
            )
            6 -> {
                val executor = captured as Executor
                val callback = owner as t3.c_2
                // Kinds 6, 7 and the else branch only post a task to the executor, so the callback
                // runs wherever that executor runs it, not inside invoke.
                executor.execute(w5.b_2(7, callback, extra))
                Unit
            }
            7 -> {
                val executor = captured as Executor
                val callback = owner as t3.c_2
                val response = extra as t3.j_2
                executor.execute(w5.b_2(8, callback, response))
                Unit
            }
            else -> {
                val executor = captured as Executor
                val callback = owner as t3.c_2
                val exception = extra as u3.e_2
                executor.execute(z3.c_2(callback, exception, 1))
                Unit
            }
        }
}
