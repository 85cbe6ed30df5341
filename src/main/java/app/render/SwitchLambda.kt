/*
 * Runs one of many unrelated one-argument behaviours. The choice is fixed by switchingId, and
 * captured is the object that behaviour works on. On each invoke call, both arg and captured are
 * cast to the types the chosen branch expects, so a mismatched pair throws ClassCastException
 * instead of returning. Some branches return a value and others only act and return Unit. The last
 * branch builds a new instance with id 22 and passes it to u1.i_2.v, so the same dispatcher also
 * drives a recursive tree walk.
 */
package app.render

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import b2.m_2
import b2.t_2
import ch.n_2
import d1.f0_2
import d1.i0_2
import d1.k0_2
import d1.p_2
import d1.x_2
import d1.z_2
import app.text.b0_2
import java.io.File
import java.io.IOException
import java.util.WeakHashMap
import k0.e0_2
import k4.a0_2
import k4.h0_2
import kotlin.jvm.internal.Lambda
import messaging.ui.o_2
import o1.c0_2
import p3.s0_2
import u1.c1_2
import u1.d0_2
import u1.v1_2
import v1.j0_2
import v1.j1_2
import v1.l0_2
import v1.n1_2
import v1.o1_2
import w0.k
import app.render2.q_2

/** One-argument function whose body is chosen by [switchingId]; [captured] is the object it works on. */
class SwitchLambda(@JvmField val captured: Any, @JvmField val switchingId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The result type depends on the branch: a new object, a Boolean, a String, a draw result, a
     * traversal action or Unit. Callers must know which id they built the instance with.
     */
    override fun invoke(arg: Any?): Any? {
        // Ids 0 through 21 have their own branches; every other id, including the 22 used for tree
        // walks below, falls through to the final else branch.
        return when (switchingId) {
            0 -> {
                // The cast has no other use here, but it makes a non-Context argument throw
                // ClassCastException before any object is built.
                arg as Context
                ContextSwitchLambda(captured as Context, 0)
            }
            1 -> {
                // Works as a predicate over map entries: it is true only when the entry's View has
                // a transition name found in the captured collection.
                val entry = arg as Map.Entry<*, *>
                val view = entry.value as View
                val viewCompatMap: WeakHashMap<*, *> = s0_2.a
                (captured as Collection<*>).contains(view.getTransitionName())
            }
            2 -> {
                // Runs t_2.a for its side effect only; the caller receives Unit.
                t_2.a(arg as b2.i_2, captured as String)
                Unit
            }
            3 -> {
                // Copies each changed value into the scope and marks it in the dirty flags
                val scope = arg as f0_2
                val source = captured as i0_2
                // Each field is tested on its own and sets its own bit in scope.d: e→1, i→2, v→4,
                // G→0x800, H→0x1000, J→0x4000, w→0x40, F→0x80, N→0x80000.
                val valueE = source.O
                if (scope.e != valueE) {
                    scope.d = scope.d or 1
                    scope.e = valueE
                }
                val valueI = source.P
                if (scope.i != valueI) {
                    scope.d = 2 or scope.d
                    scope.i = valueI
                }
                val valueV = source.Q
                if (scope.v != valueV) {
                    scope.d = scope.d or 4
                    scope.v = valueV
                }
                val valueG = source.R
                if (scope.G != valueG) {
                    scope.d = scope.d or 0x800
                    scope.G = valueG
                }
                val valueH = source.S
                val currentH = scope.H
                val defaultOrigin = k0_2.b
                if (currentH != valueH) {
                    scope.d = scope.d or 0x1000
                    scope.H = valueH
                }
                // The T value is passed to scope.b on every call, with no comparison here and no
                // bit set by this branch.
                scope.b(source.T)
                val valueJ = source.U
                if (scope.J != valueJ) {
                    scope.d = scope.d or 0x4000
                    scope.J = valueJ
                }
                val valueW = source.V
                // The w and F values are compared through d1.r_2.b rather than with !=, so the bit
                // is set only when that call returns false.
                if (!d1.r_2.b(scope.w, valueW)) {
                    scope.d = scope.d or 0x40
                    scope.w = valueW
                }
                val valueF = source.W
                if (!d1.r_2.b(scope.F, valueF)) {
                    scope.d = scope.d or 0x80
                    scope.F = valueF
                }
                val valueN = source.X
                if (scope.N != valueN) {
                    scope.d = scope.d or 0x80000
                    scope.N = valueN
                }
                // Example: if only e and v differ from the source, the bits 1 and 4 are set, so
                // scope.d gains 5, and the other seven fields stay untouched.
                Unit
            }
            4 -> {
                val packageName = arg as String
                // Asks the package manager whether the given package has a service that answers
                // the Custom Tabs service action; resolveService returns null when none matches,
                // giving false.
                val intent = Intent("android.support.customtabs.action.CustomTabsService").setPackage(packageName)
                (captured as PackageManager).resolveService(intent, 0) != null
            }
            5 -> {
                val drawScope = arg as f1.d_2
                val layer = captured as g1.b_2
                val clipPath = layer.l
                // The clip is applied only when both flags are set and a path exists; in every
                // other case the layer draws with no clip at all.
                if (layer.n && layer.w && clipPath != null) {
                    val drawContext = drawScope.J()
                    val previousSize = drawContext.o()
                    // Calls e() on drawContext.m() before clipping; the finally block pairs it
                    // with m() and restores the saved size, even if layer.c throws.
                    drawContext.m().e()
                    try {
                        ((drawContext.e as d7.c_2).e as aj.c_2).m().b(clipPath)
                        layer.c(drawScope)
                    } finally {
                        drawContext.m().m()
                        drawContext.x(previousSize)
                    }
                } else {
                    layer.c(drawScope)
                }
                Unit
            }
            6 -> {
                val change = arg as b0_2
                val handler = captured as j1.c_2
                // The handler processes the change first, and only then is the optional listener i
                // called with the same change object.
                handler.g(change)
                val listener = handler.i
                if (listener != null) {
                    listener.invoke(change)
                }
                Unit
            }
            7 -> {
                val cause = arg as Throwable?
                val store = captured as a0_2
                if (cause != null) {
                    // A null cause skips reporting; a non-null cause is wrapped in k4.k0_2 and
                    // passed to store.h.C.
                    store.h.C(k4.k0_2(cause))
                }
                // Only close the lazily created value if it was ever initialized
                if (store.j.e !== cg.i0_2.a) {
                    (store.j.getValue() as h0_2).close()
                }
                Unit
            }
            8 -> {
                val file = arg as File
                // Returns whatever k4.s0_2 produces for captured.v() and the file.
                k4.s0_2((captured as ch.b0_2).v(), file)
            }
            9 -> {
                val cause = arg as Throwable?
                val owner = captured as c0_2
                val continuation: n_2? = owner.i
                if (continuation != null) {
                    // The stored continuation receives the cause, which may be null.
                    continuation.m(cause)
                }
                // Cleared after the call, so a second invocation finds null and does nothing
                // further.
                owner.i = null
                Unit
            }
            10 -> {
                val owner = arg as u1.a_2
                val lines = captured as d0_2
                // Nothing is added unless owner.z() is true; in that case, owner.y() runs first
                // whenever owner.p().b is set.
                if (owner.z()) {
                    if (owner.p().b) {
                        owner.y()
                    }
                    for (entry in (owner.p().g as Map<*, *>).entries) {
                        // Each entry in owner.p().g is recorded with its Int value against
                        // owner.f().
                        d0_2.a(lines, entry.key as s1.f_2, (entry.value as Number).toInt(), owner.f())
                    }
                    // Walk up the coordinator chain until the owner's own coordinator is reached
                    var coordinator: c1_2 = owner.f().P!!
                    // Every coordinator on the chain up to lines.a's f() must have a non-null P,
                    // otherwise the !! throws NullPointerException.
                    while (coordinator != (lines.a as u1.a_2).f()) {
                        for (line in (lines.b(coordinator) as Map<*, *>).keys) {
                            val alignmentLine = line as s1.f_2
                            d0_2.a(lines, alignmentLine, lines.c(coordinator, alignmentLine), coordinator)
                        }
                        coordinator = coordinator.P!!
                    }
                }
                Unit
            }
            11 -> {
                val item = arg as k
                (captured as m0.e_2).c(item)
                // Always reports true after handing the item to c.
                true
            }
            // A self-reference prints as "(this)" rather than calling its own toString; branch 13
            // does the same for v.c0_2.
            12 -> if (arg !== (captured as v.a0_2)) arg.toString() else "(this)"
            13 -> if (arg !== (captured as v.c0_2)) arg.toString() else "(this)"
            14 -> {
                val node = arg as m_2
                (captured as v.j_2).a(node.g)
            }
            15 -> j0_2.c(arg as m_2, captured as Resources)
            16 -> {
                // The argument is only type-checked; the result is a new l0_2 built from the owner
                // alone.
                arg as e0_2
                val owner = captured as j1_2
                l0_2(owner)
            }
            17 -> {
                // n1_2.b is a shared static flag, so c(Unit) runs only for the first call that
                // flips it from false to true, across all instances and threads.
                if (n1_2.b.compareAndSet(false, true)) {
                    (captured as eh.c_2).c(Unit)
                }
                Unit
            }
            18 -> {
                val drawScope = arg as f1.d_2
                val owner = captured as o1_2
                val canvas: p_2 = drawScope.J().m()
                val drawBlock = owner.v
                if (drawBlock != null) {
                    // The canvas and the layer taken from drawScope.J().i are passed to owner.v;
                    // with no block set, nothing is drawn.
                    drawBlock.invoke(canvas, drawScope.J().i as g1.b_2)
                }
                Unit
            }
            19 -> {
                arg as IOException
                val cache = captured as wh.f_2
                val emptyBytes = vh.b_2.a
                // The exception is only type-checked; its content is ignored, and the only effect
                // is setting cache.I.
                cache.I = true
                Unit
            }
            20 -> {
                val cacheScope = arg as a1.d_2
                val border = captured as x.k
                val widthDp = border.R
                val drawResult: a1.f_2
                // Drawing happens only when a() times the width is not negative and c1.e_2.b of
                // the size is positive; otherwise the x.g_2.e result is used.
                if (cacheScope.a() * widthDp >= 0.0f && c1.e_2.b(cacheScope.d.c()) > 0.0f) {
                    val strokePx: Float
                    // When p2.f_2.a(R, 0) holds, the stroke is 1 pixel; otherwise it is a() times
                    // R, rounded up. For example, 2.5 × 1.5 = 3.75 gives 4.
                    if (p2.f_2.a(border.R, 0.0f)) {
                        strokePx = 1.0f
                    } else {
                        val currentWidth = border.R
                        strokePx = Math.ceil((cacheScope.a() * currentWidth).toDouble()).toFloat()
                    }
                    val minDimension = c1.e_2.b(cacheScope.d.c())
                    val two = 2f
                    // The stroke is capped at half of c1.e_2.b of the size, rounded up. Example:
                    // strokePx 4 with b = 6 gives min(4, 3) = 3 and halfStroke 1.5.
                    val strokeWidth = Math.min(strokePx, Math.ceil((minDimension / two).toDouble()).toFloat())
                    val halfStroke = strokeWidth / two
                    // Sizes and offsets are two floats packed into one long
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The high 32 bits of the packed size hold the width and the low 32 bits the
                    // height. A 100×40 size with stroke 3 packs 97 and 37 into borderSize.
                    val insetWidth = Float.fromBits((cacheScope.d.c() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.d.c() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * two
                    // Example: strokeWidth 3 gives doubleStroke 6, and with b = 6, fillArea is
                    // false because 6 is not greater than 6.
                    val fillArea = doubleStroke > c1.e_2.b(cacheScope.d.c())
                    val outline = border.T.a(cacheScope.d.c(), cacheScope.d.getLayoutDirection(), cacheScope)
                    // Only three outline kinds are handled: z_2 (path), d1.b0_2 (round rect) and
                    // d1.a0_2; anything else throws cg.o_2.
                    if (outline is z_2) {
                        val brush = border.S
                        val outlinePath = outline.e
                        if (fillArea) {
                            // When the doubled stroke exceeds the size, the outline is filled
                            // whole and no mask bitmap is built.
                            drawResult = cacheScope.b(d1.m_2(16, outline, brush))
                        } else {
                            val maskConfig: Int
                            val colorFilter: d1.k?
                            if (brush != null) {
                                // A non-null brush gets a tinted colour filter and mask config 1;
                                // a null brush uses no filter and config 0.
                                val tint = d1.r_2.a(brush.e, 1.0f)
                                colorFilter = d1.k(tint, 5)
                                maskConfig = 1
                            } else {
                                colorFilter = null
                                maskConfig = 0
                            }
                            val bounds = outlinePath.b()
                            val top = bounds.b
                            val left = bounds.a
                            // The cache object on border.Q and its path are created on first use
                            // and reused on later calls.
                            if (border.Q == null) {
                                border.Q = x.f_2()
                            }
                            val cache = border.Q!!
                            var path = cache.d
                            if (path == null) {
                                path = d1.j_2.a()
                                cache.d = path
                            }
                            // The reused path is reset by d() before it is rebuilt, so no shapes
                            // from an earlier call remain.
                            path.d()
                            val rectLeft = bounds.a
                            val rectBottom = bounds.d
                            val rectRight = bounds.c
                            val rectTop = bounds.b
                            // A NaN edge reports through d1.j_2.b; the rectangle is still set
                            // afterwards.
                            if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                                d1.j_2.b("Invalid rectangle, make sure no value is NaN")
                            }
                            if (path.b == null) {
                                path.b = RectF()
                            }
                            val rect = path.b!!
                            rect.set(rectLeft, rectTop, rectRight, rectBottom)
                            val nativePath = path.a
                            val pathRect = path.b!!
                            nativePath.addRect(pathRect, Path.Direction.CCW)
                            // The bounds rectangle and the outline path are combined by path.c
                            // with mode 0.
                            path.c(path, outlinePath, 0)
                            val imageRef = kotlin.jvm.internal.i0_2(0)
                            // The bitmap size is the bounds' width and height, each rounded up.
                            // For example, left 10.2 and right 30.5 give 20.3, stored as 21.
                            val pixelSize = (Math.ceil((bounds.c - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                    (Math.ceil((bounds.d - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            val drawCache = border.Q!!
                            var image = drawCache.a
                            var canvas = drawCache.b
                            val cachedConfig: x_2?
                            if (image != null) {
                                val config = image.a()
                                cachedConfig = x_2(config)
                            } else {
                                cachedConfig = null
                            }
                            val configMatches: Int
                            // A cached config whose a is 0 always counts as matching; any other
                            // cached config, or none, must equal maskConfig.
                            if (cachedConfig == null || cachedConfig.a != 0) {
                                val currentConfig: x_2?
                                if (image != null) {
                                    val config = image.a()
                                    currentConfig = x_2(config)
                                } else {
                                    currentConfig = null
                                }
                                if (currentConfig == null || maskConfig != currentConfig.a) {
                                    configMatches = 0
                                } else {
                                    configMatches = 1
                                }
                            } else {
                                configMatches = 1
                            }
                            // Reuse the cached bitmap only if it is large enough and of a matching config
                            var reusable = false
                            // Both the image and the canvas must already exist, the bitmap must be
                            // at least pixelSize in each dimension, and the config must match.
                            if (image != null && canvas != null) {
                                val widthPx = (pixelSize shr 32).toInt().toFloat()
                                val bitmap: Bitmap = image.a
                                if (!(widthPx > bitmap.width.toFloat()) && !((pixelSize
                                                and 0xffffffffL).toInt().toFloat() > bitmap.height.toFloat()) && configMatches != 0) {
                                    reusable = true
                                }
                            }
                            if (!reusable) {
                                // A new image of exactly pixelSize is allocated with maskConfig,
                                // and a fresh canvas draws into it through
                                // android.graphics.Canvas(Bitmap).
                                image = d1.e0_2.d((pixelSize shr 32).toInt(), (pixelSize and 0xffffffffL).toInt(), maskConfig)
                                drawCache.a = image
                                val sharedCanvas: Canvas = d1.d_2.a
                                canvas = d1.c_2()
                                canvas.a = Canvas(image.a)
                                drawCache.b = canvas
                            }
                            // The draw scope is created once and kept in the cache alongside the
                            // image and canvas.
                            var drawScope = drawCache.c
                            if (drawScope == null) {
                                drawScope = f1.b_2()
                                drawCache.c = drawScope
                            }
                            val drawContext = drawScope.e
                            val drawParams = drawScope.d
                            val drawSize = n9.b_2.V(pixelSize)
                            val targetScope: f1.d_2 = drawScope
                            val layoutDirection: p2.j_2 = cacheScope.d.getLayoutDirection()
                            val previousDensity: p2.c_2 = drawParams.a
                            val previousDirection: p2.j_2 = drawParams.b
                            val previousCanvas: p_2 = drawParams.c
                            val previousDrawSize = drawParams.d
                            // The density, direction, canvas and size on the shared draw params
                            // are swapped for this drawing and put back afterwards.
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            // canvas.e() here is paired with canvas.m() after drawing.
                            canvas.e()
                            f1.d_2.Q(targetScope, d1.r_2.b, drawSize, 58)
                            // Translating by minus the bounds' top-left maps the outline into the
                            // bitmap's origin; the finally block undoes it even if drawing throws.
                            val offsetX = -left
                            val offsetY = -top
                            (drawContext.e as d7.c_2).C(offsetX, offsetY)
                            try {
                                f1.d_2.q(targetScope, outline.e, brush, 0.0f, f1.g_2(doubleStroke, 0.0f, 0, 0, 30), 52)
                                val scopeWidth = Float.fromBits((targetScope.c() shr 32).toInt())
                                val one = 1f
                                // Scaling by (w + 1) / w around pivot N() enlarges the path by
                                // about one pixel. For example, w = 20 gives 1.05.
                                val scaleX = (scopeWidth + one) / Float.fromBits((targetScope.c() shr 32).toInt())
                                val scaleY = (Float.fromBits((targetScope.c() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((targetScope.c() and 0xffffffffL).toInt())
                                val pivot = targetScope.N()
                                val previousSize = drawContext.o()
                                drawContext.m().e()
                                try {
                                    (drawContext.e as d7.c_2).z(scaleX, scaleY, pivot)
                                    // The combined path is drawn inside the scaled block, whose
                                    // save and size are restored in the finally block.
                                    f1.d_2.q(targetScope, path, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.m().m()
                                    drawContext.x(previousSize)
                                }
                            } finally {
                                (drawContext.e as d7.c_2).C(-offsetX, -offsetY)
                            }
                            canvas.m()
                            drawParams.a = previousDensity
                            drawParams.b = previousDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousDrawSize
                            // Bitmap.prepareToDraw is called once the pixels are final, before the
                            // image is handed out through imageRef.
                            image.a.prepareToDraw()
                            imageRef.d = image
                            // The result keeps the bounds, the image reference, the pixel size and
                            // the optional colour filter for later drawing.
                            drawResult = cacheScope.b(x.i_2(bounds, imageRef, pixelSize, colorFilter))
                        }
                    } else if (outline is d1.b0_2) {
                        val brush = border.S
                        val roundRect = outline.e
                        // When a.a_2.D accepts the round rect, x.j_2 draws it directly from its
                        // first corner radius and the stroke values, with no path.
                        if (a.a_2.D(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = f1.g_2(strokeWidth, 0.0f, 0, 0, 30)
                            drawResult = cacheScope.b(x.j_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (border.Q == null) {
                                border.Q = x.f_2()
                            }
                            val cache = border.Q!!
                            var path = cache.d
                            if (path == null) {
                                path = d1.j_2.a()
                                cache.d = path
                            }
                            path.d()
                            d1.h_2.a(path, roundRect)
                            // For a stroke, an inner round rect inset by the stroke width is built
                            // and combined with the outer one by path.c with mode 0.
                            if (!fillArea) {
                                val innerPath = d1.j_2.a()
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                // Each inner corner is derived from the matching outer corner and
                                // the stroke width through o_2.d0.
                                val cornerE = o_2.d0(roundRect.e, strokeWidth)
                                val cornerF = o_2.d0(roundRect.f, strokeWidth)
                                val cornerH = o_2.d0(roundRect.h, strokeWidth)
                                val cornerG = o_2.d0(roundRect.g, strokeWidth)
                                d1.h_2.a(innerPath, c1.d_2(strokeWidth, strokeWidth, innerRight, innerBottom, cornerE, cornerF, cornerG, cornerH))
                                path.c(path, innerPath, 0)
                            }
                            drawResult = cacheScope.b(d1.m_2(17, path, brush))
                        }
                    } else {
                        if (outline !is d1.a0_2) {
                            throw cg.o_2(0)
                        }
                        val brush = border.S
                        // A fill starts at 0 and covers the full size; a stroke uses the
                        // half-stroke offset and the inset size computed above.
                        val rectTopLeft = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) cacheScope.d.c() else borderSize
                        val style: f1.c_2 = if (fillArea) f1.f_2.b else f1.g_2(strokeWidth, 0.0f, 0, 0, 30)
                        drawResult = cacheScope.b(x.h_2(brush, rectTopLeft, rectSize, style))
                    }
                } else {
                    drawResult = cacheScope.b(x.g_2.e)
                }
                drawResult
            }
            21 -> {
                val packedOffset = (arg as c1.b_2).a
                val clickable = captured as q_2
                // The packed offset is read but plays no part; S runs only while R is true.
                if (clickable.R) {
                    clickable.S.invoke()
                }
                Unit
            }
            else -> {
                val node = arg as z0.e_2
                val action: v1_2
                // When node.d.N is false, the node's subtree is skipped but the walk goes on.
                if (!node.d.N) {
                    action = v1_2.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.P
                    if (child != null) {
                        val owner = captured as sn.c_2
                        // A new instance with id 22 reuses this same else branch for the child,
                        // giving a recursive walk.
                        val traversal = SwitchLambda(owner, 22)
                        // The child is visited first, and u1.i_2.v goes on with the same traversal
                        // only when that visit returns ContinueTraversal.
                        if (traversal.invoke(child) == v1_2.ContinueTraversal) {
                            u1.i_2.v(child, traversal)
                        }
                    }
                    // P and O are cleared on every node the walk enters, whether or not it had a
                    // child.
                    node.P = null
                    node.O = null
                    action = v1_2.ContinueTraversal
                }
                action
            }
        }
    }
}
