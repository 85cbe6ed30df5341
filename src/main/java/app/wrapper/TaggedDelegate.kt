/*
 * Wraps an untyped delegate object and implements many unrelated callback interfaces, choosing
 * behaviour by casting that delegate to whatever type each method needs. Constructors fix the
 * integer kind and the delegate together, and `kind` only changes behaviour in get(), toString()
 * and the kind-only constructor. Calling a method whose cast does not match the delegate the
 * instance was built with fails with a cast exception. The class forwards codec input,
 * message-channel traffic, sink listening, image loading and window insets. It also builds header
 * maps, depth-sorted node sets, long lists and a thread pool, and has a static lookup for a Custom
 * Tabs service package.
 */
package app.wrapper

import app.converter.JsonConverter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.m0_2
import app.render.IndexedCallback
import bd.DataSource
import app.actions.FlexibleHolder
import cf.HandlerQueueOptions
import cf.MessageHandler
import cf.MessageSender
import cf.ReplyCallback
import cf.Sink
import cf.StreamListener
import ch.CoroutineHelper
import com.google.android.material.appbar.MaterialToolbar
import d6.LoadCallback
import d6.LoadSource
import d6.MediaTrackGroups
import player.base.MediaTrackGroup
import app.flow.FlowState
import ie.ImageTarget
import ik.Storage
import k9.ValueSource
import m5.CryptoInfoHolder
import mh.ValueFormat
import messaging.ui.AutofillCompat
import nc.Checks
import nc.HeaderMap
import nc.HeaderValues
import nc.ValueLists
import o1.PointerScope
import p3.InsetsListener
import p3.WindowInsets
import q4.HandlerQueue
import r1.InlineChecks
import t5.Config
import t5.Engine
import app.platform.InstanceProvider
import te.Backend
import u1.DepthComparator
import u1.Node
import u1.NodeSet
import app.messaging.actions.AnalyticsStorage
import iterators.LongList
import vh.WorkerThreadFactory
import vn.SettingsBundle
import w.ListErrors
import app.dispatch4.CallbackHolder
import wf.Holder
import analytics.DataRepository
import app.render2.GestureState
import app.render2.PressHandler
import xh.TimeSources
import z2.ChildLayoutParams
import z5.HeaderNames
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Every interface method reads `delegate` fresh, so a single instance serves exactly one role, the
 * one its constructor set up.
 */
class TaggedDelegate :
    ValueSource,
    LoadCallback,
    MessageSender,
    CallbackHolder,
    StreamListener,
    ImageTarget,
    PointerInputEventHandler,
    InsetsListener {
    /**
     * Read by get() and toString() to pick a branch, and by the kind-only constructor to pick
     * which delegate to create.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Stays null when built with the (kind, Boolean) constructor, so any cast-based method then
     * fails.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The middle argument is ignored; only kind and delegate are stored.
     */
    constructor(kind: Int, unused: Any?, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * shouldParseFeedback is not stored, so the delegate remains null.
     */
    constructor(kind: Int, shouldParseFeedback: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(storage: Storage) {
        kind = 13
        delegate = storage
    }

    constructor(format: ValueFormat) {
        kind = 8
        delegate = format
    }

    /**
     * Kinds 4, 11, 12, 15, 25 and 29 get their own fresh container, and every other kind falls
     * through to Config(5, 1.0f, false).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> delegate = SparseArray<Any?>()
            11 -> delegate = NodeSet(DepthComparator.INSTANCE)
            12 -> delegate = io.flutter.view.s(TimeSources.DEFAULT)
            15 -> delegate = SettingsBundle()
            25 -> delegate = LinkedHashSet<Any?>()
            29 -> delegate = FlowState()
            else -> delegate = Config(5, 1.0f, false)
        }
    }

    /**
     * Delegates to kind 29 first so the delegate is already a FlowState when addHeader casts it.
     * For example, cseqNumber 3 gives a CSeq value of "3", and Session is added only when
     * sessionId is non-null.
     */
    constructor(name: String, sessionId: String?, cseqNumber: Int) : this(29) {
        addHeader("User-Agent", name)
        addHeader("CSeq", cseqNumber.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    /**
     * The array is copied, so later writes to the caller's array do not reach the list; a null
     * array gives an empty list with capacity 16.
     */
    constructor(tracks: LongArray?) {
        kind = 10
        val list: LongList
        if (tracks != null) {
            val elements = tracks.copyOf()
            list = LongList(elements.size)
            // Inserts all elements at the end of the fresh list, growing its storage when needed.
            val index = list.size
            if (index < 0) {
                ListErrors.throwIndexOutOfBounds("")
            }
            val currentSize = list.size
            // Both index and currentSize read the same list.size, so this check cannot trip here.
            if (index > currentSize) {
                ListErrors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val required = currentSize + elements.size
                val content = list.content
                // Capacity grows to the larger of the required size and 1.5 times the old
                // capacity: old 4 needing 10 becomes 10, old 8 needing 10 becomes 12.
                if (content.size < required) {
                    list.content = content.copyOf(maxOf(required, content.size * 3 / 2))
                }
                val grownContent = list.content
                val size = list.size
                // Shifts the tail right to open a gap when inserting mid-list; here index equals
                // size, so nothing moves.
                if (index != size) {
                    grownContent.copyInto(grownContent, elements.size + index, index, size)
                }
                elements.copyInto(grownContent, index, 0, elements.size)
                list.size += elements.size
            }
        } else {
            list = LongList(16)
        }
        delegate = list
    }

    /**
     * There are no core threads and the maximum is unbounded, and idle threads end after 60
     * seconds. The SynchronousQueue holds no tasks, so each submission runs on an idle thread or
     * starts a new one.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        kind = 24
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    constructor(wrapper: Holder) {
        kind = 18
        delegate = wrapper
    }

    constructor(sink: Sink) {
        kind = 19
        delegate = sink
    }

    /**
     * Supplies offset 0 and reorders the interface's arguments into the platform call's order.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfoHolder, timeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.platformInfo, timeUs, flags)
    }

    override fun setParameters(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * Reorders (size, flags, timeUs) into MediaCodec's (offset, size, timeUs, flags) with offset
     * fixed at 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    override fun sendWithReply(channel: String, message: ByteBuffer?, callback: ReplyCallback?) {
        (delegate as Backend).sendWithReply(channel, message, callback)
    }

    /**
     * The source argument is ignored; the engine reports itself to its own callback.
     */
    override fun onContinueLoading(source: LoadSource) {
        val engine = delegate as Engine
        engine.callback.onContinueLoading(engine)
    }

    /**
     * Identical to sendWithReply with no reply callback.
     */
    override fun send(channel: String, message: ByteBuffer?) {
        (delegate as Backend).sendWithReply(channel, message, null)
    }

    /**
     * flush, start, shutdown, waitUntilIdle, onLoadStarted and onLoadFailed deliberately do
     * nothing.
     */
    override fun flush() {}

    override fun makeTaskQueue(options: HandlerQueueOptions): HandlerQueue {
        return (delegate as Backend).makeTaskQueue(options)
    }

    /**
     * Builds a new object on every call: kind 20 wraps a DataSource in DataRepository, and every
     * other kind expects an InstanceProvider yielding a JsonConverter.
     */
    override fun get(): Any {
        when (kind) {
            20 -> {
                val source = (delegate as FlexibleHolder).get() as DataSource
                return DataRepository(source)
            }
            else -> {
                val serializer = (delegate as InstanceProvider).get() as JsonConverter
                return AnalyticsStorage(serializer)
            }
        }
    }

    override fun onLoadSucceeded(drawable: Drawable) {
        (delegate as MaterialToolbar).setLogo(drawable)
    }

    override fun onLoadStarted(drawable: Drawable) {}

    /**
     * Both the press handler and the index-21 callback wrap the same GestureState, and they are
     * passed with this pointer scope into m0_2, which runs through CoroutineHelper.runInScope.
     */
    override suspend fun PointerScope.invoke() {
        val state = delegate as GestureState
        val onPress = PressHandler(state, null)
        val onTap = IndexedCallback(state, 21)
        CoroutineHelper.runInScope(m0_2(this, onPress, null, null, onTap, null, 12))
    }

    /**
     * Work happens only when the insets differ from the last ones stored, and the same insets
     * object is returned either way.
     */
    override fun onApplyInsets(view: View, insets: WindowInsets): WindowInsets {
        val state = insets.impl
        val layout = delegate as CoordinatorLayout
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets
            val top = insets.topInset()
            var index = 0
            val drawStatusBar = top > 0
            layout.mDrawStatusBarBackground = drawStatusBar
            // onDraw stays enabled when a status-bar background or a view background exists: top
            // 24 enables drawing, while top 0 with no background disables it.
            layout.setWillNotDraw(if (drawStatusBar || layout.background != null) false else true)
            if (!state.isConsumed()) {
                val childCount = layout.childCount
                // Stops early at the first child that fits system windows, has a behavior and
                // finds the insets consumed.
                while (index < childCount) {
                    val child = layout.getChildAt(index)
                    if (child.fitsSystemWindows &&
                        (child.layoutParams as ChildLayoutParams).behavior != null &&
                        state.isConsumed()
                    ) {
                        break
                    }
                    index++
                }
            }
            // A layout pass is requested after every insets change so children are measured
            // against the new values.
            layout.requestLayout()
        }
        return insets
    }

    override fun onLoadFailed(drawable: Drawable) {}

    override fun setHandler(channel: String, handler: MessageHandler?) {
        (delegate as Backend).setHandlerOnQueue(channel, handler, null)
    }

    override fun waitUntilIdle() {}

    /**
     * Clearing the listener before onSinkChanged lets the source see that no sink remains.
     */
    override fun onCancel(arguments: Any?) {
        val source = (delegate as Holder).source
        source.listener = null
        source.onSinkChanged()
    }

    /**
     * Wraps the incoming sink in a kind-19 instance and installs it as the source's listener.
     */
    override fun onListen(arguments: Any?, sink: Sink) {
        val forwarder = TaggedDelegate(sink)
        val source = (delegate as Holder).source
        source.listener = forwarder
        source.onSinkChanged()
    }

    override fun setHandlerOnQueue(channel: String, handler: MessageHandler?, queue: HandlerQueue?) {
        (delegate as Backend).setHandlerOnQueue(channel, handler, queue)
    }

    /**
     * Name and value are trimmed, the name is normalized and both are validated before storing. A
     * repeated name appends another value instead of replacing the first, and each name's value
     * list starts with capacity 4.
     */
    fun addHeader(name: String, value: String) {
        val headers = delegate as FlowState
        val headerName = HeaderNames.normalize(name.trim())
        val headerValue = value.trim()
        Checks.requireEntry(headerName, headerValue)
        var valuesByName = headers.valuesByName as HeaderMap?
        if (valuesByName == null) {
            valuesByName = HeaderMap.create()
            headers.valuesByName = valuesByName
        }
        var values = valuesByName[headerName] as HeaderValues?
        if (values == null) {
            values = ValueLists.newBuilder(4)
            // The map was already created above if missing, so this re-read finds it rather than
            // making a second one.
            var currentValuesByName = headers.valuesByName as HeaderMap?
            if (currentValuesByName == null) {
                currentValuesByName = HeaderMap.create()
                headers.valuesByName = currentValuesByName
            }
            currentValuesByName.put(headerName, values)
        }
        values.add(headerValue)
    }

    /**
     * Unattached nodes are reported through InlineChecks.illegalState before the set is touched.
     */
    fun add(node: Node) {
        if (!node.isAttached()) {
            InlineChecks.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (delegate as NodeSet).add(node)
    }

    override fun shutdown() {}

    override fun start() {}

    /**
     * Splits at the first colon plus at most one whitespace, so "Session: abc:1" yields "Session"
     * and "abc:1". Lines without a colon are skipped.
     */
    fun addHeaderLines(lines: List<*>) {
        for (i in 0 until lines.size) {
            val line = lines[i] as String
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    override fun toString(): String {
        // Only kind 11 shows the node set's contents; all other kinds use the default object
        // string.
        return when (kind) {
            11 -> (delegate as NodeSet).toString()
            else -> super.toString()
        }
    }

    fun notifyVirtualViewVisibility(view: View, virtualId: Int, visible: Boolean) {
        // Below API 27 the call does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillCompat.notifyVisibilityChanged(view, delegate as AutofillManager, virtualId, visible)
        }
    }

    /**
     * Each prepared child lowers the pending count, and only the call that reaches zero gathers
     * track groups. For example, stages with 2 and 3 groups produce a 5-slot array, filling slots
     * 0–1 from the first stage and 2–4 from the second.
     */
    fun onChildPrepared() {
        val engine = delegate as Engine
        if (--engine.pendingPrepareCount > 0) {
            return
        }
        var totalGroupCount = 0
        for (stage in engine.stages) {
            stage.assertPrepared()
            totalGroupCount += stage.trackGroups.length
        }
        val groups = arrayOfNulls<MediaTrackGroup>(totalGroupCount)
        var groupIndex = 0
        for (stage in engine.stages) {
            stage.assertPrepared()
            val count = stage.trackGroups.length
            var i = 0
            while (i < count) {
                stage.assertPrepared()
                groups[groupIndex] = stage.trackGroups.get(i)
                i++
                groupIndex++
            }
        }
        // The engine's groups are set before onPrepared so the callback can read them.
        engine.trackGroups = MediaTrackGroups(groups)
        engine.callback.onPrepared(engine)
    }

    /**
     * Applies the same attachment check as add and returns whether the set actually contained the
     * node.
     */
    fun remove(node: Node): Boolean {
        if (!node.isAttached()) {
            InlineChecks.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as NodeSet).remove(node)
    }

    companion object {
        /**
         * Builds a candidate list and returns the first package that resolves a CustomTabsService
         * intent, or null if none does. A null list counts as empty.
         */
        @JvmStatic
        fun findCustomTabsPackage(
            context: Context,
            packagesSupportingCustomTabs: List<String>?,
            defaultViewHandlerPackageName: Boolean,
        ): String? {
            val pm = context.packageManager
            val packagesSupportingCustomTabs1: List<String?> = packagesSupportingCustomTabs ?: ArrayList()
            val browserIntent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
            // When true, the given list is used as is. Otherwise the default handler for an http
            // VIEW intent, if any, is put first so it wins over the listed packages.
            val customTabsPackages: List<String?> = if (defaultViewHandlerPackageName) {
                packagesSupportingCustomTabs1
            } else {
                val defaultViewHandlerInfo = pm.resolveActivity(browserIntent, 0)
                if (defaultViewHandlerInfo == null) {
                    packagesSupportingCustomTabs1
                } else {
                    val defaultViewHandlerPackageName1: String? = defaultViewHandlerInfo.activityInfo.packageName
                    buildList(packagesSupportingCustomTabs1.size + 1) {
                        add(defaultViewHandlerPackageName1)
                        if (packagesSupportingCustomTabs != null) {
                            addAll(packagesSupportingCustomTabs)
                        }
                    }
                }
            }
            val activityIntent = Intent("android.support.customtabs.action.CustomTabsService")
            for (packageName in customTabsPackages) {
                activityIntent.setPackage(packageName)
                val info = pm.resolveService(activityIntent, 0)
                if (info != null) {
                    return packageName
                }
            }
            // From API 30 the lookup can fail when package visibility hides the candidates, so a
            // warning is logged before returning null.
            if (Build.VERSION.SDK_INT >= 30) {
                Log.w(
                    "CustomTabsClient",
                    "Unable to find any Custom Tabs packages, you may need to add a <queries> " +
                            "element to your manifest. See the docs for" +
                            " CustomTabsClient#getPackageName."
                )
            }
            return null
        }
    }
}
