/*
 * Wraps one mutable value and an integer kind behind many callback interfaces, and each method
 * casts value to the type it needs. A holder therefore answers correctly only for the interfaces
 * that match what it was built with; any other call fails the cast. The secondary constructors fix
 * the kind and the stored object, the kind-only constructor picks a default value by kind, and
 * get() branches on kind. The companion turns boolean, integer and string Intent extras into a set
 * of command-line flags stored in a kind-27 holder. Many methods return fixed constants or do
 * nothing.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.core.widget.NestedScrollView
import app.collect.Logger
import app.credentials.ValueCreator
import app.errors.ErrorMapper
import app.form.IntentExtraDelegate
import app.form.FormField
import audio.playback.ErrorTask
import audio.playback.PlayerHolder
import auth.signin.FailureInfo
import change.ChangeListener
import cleanup.ClearError
import codes.ErrorCodes
import conversion.Converter
import events.PlaybackEvent
import factories.FirstFactory
import factories.SecondFactory
import failure.FailureListener
import fragments.FragmentProvider
import fragments.FragmentRef
import holders.ContextHolder
import host.HostView
import inject.Factory
import items.ItemHolder
import keys.Key
import menu.MenuBuilder
import menu.MenuCallback
import menuinfo.MenuInfo
import messaging.screen.ConversationScreenRequest
import messaging.screen.MostRecentActiveConversation
import messaging.ui.MessagingHelpers
import notifications.LocalNotificationHandler
import player.base.PlayerDefaults
import records.ValueRecord
import reflection.PropertyRef
import result.ResultCallback
import scroll.ScrollController
import serialization.JsonCodec
import textinput.EditTextHolder
import util.LazyValueSupplier
import views.TextViewHolder
import zendesk.messaging.android.internal.validation.ConversationFieldService
import java.util.Optional
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * value is a public var, so it can be replaced after construction, as fromIntent does; kind is
 * fixed and only the constructors and get() read it.
 */
class TaggedHolder(
    @JvmField var value: Any?,
    val kind: Int,
) : MenuCallback, EventSink,
    ValueCreator,
    FailureListener,
    ResultCallback,
    Factory,
    ScrollController,
    ChangeListener,
    Converter {

    /**
     * value must be an ActionMenuView; when its U is null the menu is silently dropped.
     */
    override fun attach(menu: MenuBuilder?) {
        (value as ActionMenuView).U?.attach(menu)
    }

    override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean {
        // With no c0 the item counts as unhandled and false is returned; otherwise c0 is cast to
        // MenuPresenterImpl and its owner's click listener decides the result.
        val listener = (value as ActionMenuView).c0
        return listener != null && (listener as MenuPresenterImpl).owner.menuItemClickListener.onMenuItemClick(item)
    }

    fun getVersion(): Int = 1

    /**
     * Returns the same shared UUID whatever value holds.
     */
    fun getUuid(): UUID = PlayerDefaults.DEFAULT_UUID

    override fun isEnabled(): Boolean = true

    fun isSupported(mimeType: String?): Boolean = false

    constructor(value: ConversationFieldService): this(value, 9)

    constructor(value: MostRecentActiveConversation): this(value, 8)

    /**
     * The TextView is wrapped in a TextViewHolder before storing, so value never holds the raw
     * view for kind 24; the EditText constructor below does the same for kind 23.
     */
    constructor(value: TextView): this(TextViewHolder(value), 24)

    constructor(value: EditText): this(EditTextHolder(value), 23)

    override fun getTimestamp(): Long = 0

    /**
     * Ignores both arguments and always returns the same constant.
     */
    override fun getDurationUs(first: Long, second: Long): Long {
        return -0x7fffffffffffffff
    }

    /**
     * With one segment, a length equal to durationUs and index 0 from getSegmentIndex, a 5_000_000
     * µs duration maps to one segment covering all of it.
     */
    override fun getSegmentCount(durationUs: Long): Long = 1

    override fun getAvailableSegmentCount(durationUs: Long, nowUs: Long): Long = 1

    override fun getSegmentDuration(index: Long, durationUs: Long): Long {
        return durationUs
    }

    // The kind decides which value this holder wraps; kind 27 starts empty.
    constructor(kind: Int): this(null, kind) {
        // Kinds 20, 21 and 28 get fresh containers, while 27 leaves value null for the caller to
        // fill. Every other kind gets a FragmentProvider that is handed this holder.
        when (kind) {
            20 -> {
                this.value = FormField("", "", 0)
            }

            21 -> {
                this.value = IntentExtraDelegate(0, 0, 0, kotlin.collections.j0_2.d)
            }

            27 -> {
            }

            28 -> {
                // Kind 28 is the shape invoke expects: an outer map whose entries are themselves
                // maps.
                this.value = ConcurrentHashMap<Any, Any>(16)
            }

            else -> {
                this.value = FragmentProvider(this)
            }
        }
    }

    /**
     * Builds a new object on each call. Kind 11 needs value to be a ContextHolder whose instance
     * is a Context, and every other kind gets LazyValueSupplier(13).
     */
    override fun get(): Any? =
        when (kind) {
            11 -> LocalNotificationHandler((value as ContextHolder).instance as Context, FirstFactory(26), SecondFactory(25), 14)
            else -> LazyValueSupplier(13)
        }


    override fun onNetworkStatusChanged(error: Any?) {
        // error must be a ClearError; its message goes out with the fixed title "Clear Failed"
        // through the ErrorMapper held in value.
        val failure = error as ClearError
        MessagingHelpers.notifyServiceFailure(value as ErrorMapper, FailureInfo("Clear Failed", failure.message))
    }

    /**
     * The result itself is ignored; only success is reported.
     */
    override fun onResult(result: Any?) {
        MessagingHelpers.notifySuccess(value as ErrorMapper)
    }

    fun onSubscribed(event: PlaybackEvent?) {
    }

    fun onUnsubscribed(event: PlaybackEvent?) {
    }

    fun performAction(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun getScrollRange(): Float {
        // Returns the negated vertical scroll factor of the NestedScrollView in value.
        return -(value as NestedScrollView).getVerticalScrollFactorCompat()
    }

    /**
     * thisRef must be the lifecycle store type that resolveProperty takes.
     */
    override fun createValue(thisRef: Context, property: PropertyRef): Any? = resolveProperty(thisRef as androidx.lifecycle.r0_2, property)

    // Reads the stored screen JSON, falling back to the default value when it is missing or cannot be decoded.
    fun resolveProperty(screenStore: androidx.lifecycle.r0_2, property: PropertyRef): ConversationScreenRequest {
        val defaultValue = value as MostRecentActiveConversation
        // The default is encoded first, so there is always JSON to decode when the store has
        // nothing under "MESSAGING_SCREEN".
        val screenJsonObject = JsonCodec.DEFAULT.encode(ConversationScreenRequest.Companion.serializer(), defaultValue)
        val trackingId = screenStore.b("MESSAGING_SCREEN").d() as String? ?: screenJsonObject
        // Any Exception while decoding, such as malformed stored JSON, makes the call return
        // defaultValue itself.
        return try {
            JsonCodec.DEFAULT.decode(trackingId, ConversationScreenRequest.Companion.serializer()) as ConversationScreenRequest
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onProgress(progress: Int, tag: Float) {
    }

    fun onStateChange(id: Int, fragment: FragmentRef?, key: String?, extras: Bundle?) {
    }

    override fun getCurrentItem(index: Long): ItemHolder? {
        // index is ignored; value is returned as the current item, or null if value is null.
        return value as ItemHolder?
    }

    override fun onScrolled(delta: Int) {
    }

    /**
     * Casts value to NestedScrollView and calls abortAnimation on its v, halting any running
     * scroll animation.
     */
    override fun stopScroll() {
        (value as NestedScrollView).v.abortAnimation()
    }

    override fun scrollBy(delta: Float): Boolean {
        // A zero delta returns false and leaves any running animation alone.
        if (delta == 0f) return false
        // Stopping first keeps the new scroll from competing with a running animation. The float
        // is truncated, so 2.7f scrolls by 2 and -0.4f by 0, yet both return true.
        stopScroll()
        (value as NestedScrollView).k(delta.toInt())
        return true
    }

    fun getFragment(id: Int): FragmentRef? {
        return null
    }

    fun findFragment(id: Int): FragmentRef? {
        return null
    }

    fun invoke(descriptor: ErrorCodes, key: Key): Any? {
        // Looks up in two steps, descriptor to inner map and then key to value. A missing outer or
        // inner entry yields null, and value must be the kind-28 ConcurrentHashMap.
        val inner = (value as ConcurrentHashMap<*, *>)[descriptor]
        return (inner as Map<*, *>?)?.get(key) ?: return null
    }

    override fun getOffset(offset: Long): Long {
        return 0
    }

    fun onSinkError(e: Exception?) {
        // The error is logged before it is dispatched. If the dispatcher has no handler, nothing
        // else happens; otherwise an ErrorTask carrying the dispatcher, the exception and 8 is
        // posted.
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (value as PlayerHolder).eventDispatcher
        val handler = eventDispatcher.handler
        handler?.post(ErrorTask(eventDispatcher, e, 8))
    }

    override fun getSegmentIndex(timeUs: Long, durationUs: Long): Long {
        return 0
    }

    override fun getDelta(phase: Long, offset: Long): Long {
        return 0
    }

    fun getInfo(): MenuInfo? {
        return null
    }

    fun getHostView(): HostView? {
        // Nullable cast, so a null value gives null instead of throwing.
        return value as HostView?
    }

    /**
     * value must be a Converter and source a ValueRecord; a null result becomes Optional.empty().
     */
    override fun convert(source: Any?): Any? = Optional.ofNullable((value as Converter).convert(source as ValueRecord))

    companion object {
        // Collects command-line flags from the intent's extras.
        @JvmStatic
        fun fromIntent(intent: Intent): TaggedHolder {
            // Flags are checked in a fixed order, and boolean extras default to false, so absent
            // extras add nothing.
            val list = ArrayList<String>()
            if (intent.getBooleanExtra("trace-startup", false)) {
                list.add("--trace-startup")
            }
            if (intent.getBooleanExtra("start-paused", false)) {
                list.add("--start-paused")
            }
            val port = intent.getIntExtra("vm-service-port", 0)
            // A port of 0 or less, including an absent extra, adds no flag; port 8181 adds
            // "--vm-service-port=8181".
            if (port > 0) {
                list.add("--vm-service-port=" + port)
            }
            if (intent.getBooleanExtra("disable-service-auth-codes", false)) {
                list.add("--disable-service-auth-codes")
            }
            if (intent.getBooleanExtra("endless-trace-buffer", false)) {
                list.add("--endless-trace-buffer")
            }
            if (intent.getBooleanExtra("use-test-fonts", false)) {
                list.add("--use-test-fonts")
            }
            if (intent.getBooleanExtra("enable-dart-profiling", false)) {
                list.add("--enable-dart-profiling")
            }
            if (intent.getBooleanExtra("profile-startup", false)) {
                list.add("--profile-startup")
            }
            if (intent.getBooleanExtra("enable-software-rendering", false)) {
                list.add("--enable-software-rendering")
            }
            if (intent.getBooleanExtra("skia-deterministic-rendering", false)) {
                list.add("--skia-deterministic-rendering")
            }
            if (intent.getBooleanExtra("trace-skia", false)) {
                list.add("--trace-skia")
            }
            val allowlist = intent.getStringExtra("trace-skia-allowlist")
            if (allowlist != null) {
                list.add("--trace-skia-allowlist=" + allowlist)
            }
            if (intent.getBooleanExtra("trace-systrace", false)) {
                list.add("--trace-systrace")
            }
            if (intent.hasExtra("trace-to-file")) {
                list.add("--trace-to-file=" + intent.getStringExtra("trace-to-file"))
            }
            // Presence alone adds this flag, even if the extra holds false.
            if (intent.hasExtra("profile-microtasks")) {
                list.add("--profile-microtasks")
            }
            // This extra has three states: absent adds nothing, and present adds an explicit =true
            // or =false.
            if (intent.hasExtra("enable-impeller")) {
                if (intent.getBooleanExtra("enable-impeller", false)) {
                    list.add("--enable-impeller=true")
                } else {
                    list.add("--enable-impeller=false")
                }
            }
            if (intent.getBooleanExtra("enable-vulkan-validation", false)) {
                list.add("--enable-vulkan-validation")
            }
            if (intent.hasExtra("enable-hcpp-and-surface-control")) {
                if (intent.getBooleanExtra("enable-hcpp-and-surface-control", false)) {
                    list.add("--enable-hcpp-and-surface-control=true")
                } else {
                    list.add("--enable-hcpp-and-surface-control=false")
                }
            }
            if (intent.getBooleanExtra("dump-skp-on-shader-compilation", false)) {
                list.add("--dump-skp-on-shader-compilation")
            }
            if (intent.getBooleanExtra("cache-sksl", false)) {
                list.add("--cache-sksl")
            }
            if (intent.getBooleanExtra("purge-persistent-cache", false)) {
                list.add("--purge-persistent-cache")
            }
            if (intent.getBooleanExtra("verbose-logging", false)) {
                list.add("--verbose-logging")
            }
            if (intent.hasExtra("dart-flags")) {
                list.add("--dart-flags=" + intent.getStringExtra("dart-flags"))
            }
            // Kind 27 leaves value null, so replacing it here cannot overwrite a default. The
            // HashSet drops duplicates and does not keep the order built above.
            val holder = TaggedHolder(27)
            holder.value = HashSet(list)
            return holder
        }
    }

}
