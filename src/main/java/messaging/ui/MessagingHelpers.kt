/*
 * Gathers stateless helpers for a messaging UI together with an abstract base whose open members
 * supply overridable defaults. Server message DTOs become domain messages through
 * toReceivedMessage, which picks a local id and delegates to toMessage; withFormValues then fills
 * a form response from the form it quotes. The bind and apply functions set the views of one
 * message cell, and each bind step first asks hasVisibleBody whether the cell shows anything.
 * resolveBoolean and resolveOrThrow build on resolveAttribute, and computePoly1305Mac builds on
 * readUnsignedIntLe, writeUnsignedIntLe and mask. The companion keeps no state, so its functions
 * can be called in any order.
 */
package messaging.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import app.actions.ImageTypes
import app.conversation.dto.MessageDto
import app.lifecycle.ResourceLifecycle
import app.mappers.ActionMappers
import app.mappers.FieldMappers
import app.model.AuthenticatedUser
import app.model.Author
import app.model.AuthorSubtype
import app.model.AuthorType
import app.model.CarouselContent
import app.model.Conversation
import app.model.EmailField
import app.model.FileContent
import app.model.FileUploadContent
import app.model.FormContent
import app.model.FormField
import app.model.FormResponseContent
import app.model.ImageContent
import app.model.JwtAuth
import app.model.LinkAction
import app.model.Message
import app.model.MessageAction
import app.model.MessageContent
import app.model.MessageItem
import app.model.MessageItemSize
import app.model.MessageSource
import app.model.MessageStatus
import app.model.MessageType
import app.model.PostbackAction
import app.model.ReplyAction
import app.model.SelectField
import app.model.SentStatus
import app.model.SessionTokenAuth
import app.model.TextContent
import app.model.TextField
import app.model.UnsupportedContent
import app.model.WebViewAction
import app.model.id
import app.model.token
import app.model.value
import callbacks.ClientError
import callbacks.ResultCallback
import charts.AxisBound
import charts.FixedAxisValue
import com.allwin.R
import com.google.android.recaptcha.internal.ea_2
import common.AxisValue
import common.Checks
import cronet.Executors
import datasource.DataRequest
import errors.ServiceError
import features.FeatureSet
import kotlinx.serialization.json.Json
import manifest.ByteRangeUri
import manifest.StreamVariant
import maps.FrozenMap
import media.ByteReader
import media.UriResolver
import messaging.bubbles.BubbleShape
import messaging.buttons.ActionButton
import messaging.cells.ActionState
import messaging.cells.MessageDirection
import messaging.cells.MessagePosition
import messaging.cells.MessageShape
import messaging.cells.WebViewSize
import messaging.colors.ColorAdjustments
import messaging.renderers.AvatarRenderingUpdate
import messaging.renderers.CellLayoutParamsUpdate
import messaging.renderers.FullWidthLayoutParamsUpdate
import messaging.renderers.ReceiptRenderingUpdate
import messaging.screen.ConversationScreenRequest
import messaging.theme.MessageReceipt
import messaging.theme.MessageSize
import messaging.theme.MessagingTheme
import messaging.ui2.ConversationFragment
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import okio.ByteString.Companion.toByteString
import results.QueryResult
import selection.SelectionCandidate
import subtitles.CueStyle
import tasks.PendingTask
import themedto.ThemeColorsDto
import themes.ThemeColors
import util.logging.LogLevel
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.regex.Pattern
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.min

/**
 * Base type whose open members return neutral defaults such as null, false, true or nothing, so a
 * subclass overrides only what it needs; the abstract values have no default and must be supplied.
 */
abstract class MessagingHelpers : ResourceLifecycle
{
    // Returns null unless a subclass overrides it, so callers must handle the absence of a feature
    // set.
    open fun getFeatureSet(): FeatureSet? = null

    /** The scope the store's user-access events are handled on (listener kind 3). */
    open val coroutineScopeProvider: javax.inject.Provider<kotlinx.coroutines.CoroutineScope> =
        javax.inject.Provider { kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main) }

    /** Told when the signed-in user's access is revoked. */
    open suspend fun onUserAccessRevoked(event: app.conversation.state.UserAccessRevoked) {}

    abstract val targetSdkLevel: Int

    abstract val minSdkLevel: Int

    // Returns null by default, meaning no accessor is found.
    open fun findAccessor(clazz: Class<*>?, field: Field?): Method? = null

    open fun setProviderName(name: String) {}

    abstract val providerName: String?

    open fun accepts(candidate: SelectionCandidate?): Boolean
    {
        return true
    }

    open fun getVersionCode(): Int? = null

    open fun getDeclaredNames(clazz: Class<*>?): Array<String>? = null

    open fun findConstructor(clazz: Class<*>?): Constructor<*>? = null

    // Returns null by default, so no pending task is started.
    open fun gatherStatistics(name: String?, client: ea_2?, executor: Executor?): PendingTask? = null

    abstract val flags: Int

    abstract val maxLevel: Int

    abstract val buildNumber: Int

    // Rejects every class, null included, unless overridden.
    open fun supportsClass(clazz: Class<*>?): Boolean = false

    abstract val status: Int

    // Both lifecycle callbacks are empty, so releasing or resetting the base type frees nothing.
    override fun onRelease()
    {
    }

    override fun onReset()
    {
    }

    companion object
    {
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class)
        // Loads the WebView support-library glue class through the class loader that serves
        // WebView and asks it to build the provider factory, which is returned as a dynamic-proxy
        // handler. Only the reflection failures of the pre-28 branch are wrapped in
        // RuntimeException; the exceptions listed in @Throws come from the class lookup and the
        // final call.
        fun getWebViewProviderFactory(): InvocationHandler
        {
            val loader: ClassLoader
            // API level 28 and above take the loader from a helper; older levels must reach the
            // loader through WebView's hidden factory.
            if (android.os.Build.VERSION.SDK_INT >= 28)
            {
                loader = Executors.webViewClassLoader()
            }
            else
            {
                val webViewFactory = try
                {
                    val webViewClazz = WebView::class.java
                    // getFactory is a static method that is not public, so it needs setAccessible
                    // before invoke, which then takes null as its receiver.
                    val getFactoryMethod = webViewClazz.getDeclaredMethod("getFactory")

                    getFactoryMethod.isAccessible = true
                    getFactoryMethod.invoke(null)
                }
                catch (ex: NoSuchMethodException)
                {
                    throw RuntimeException(ex)
                }
                catch (ex: InvocationTargetException)
                {
                    throw RuntimeException(ex)
                }
                catch (ex: IllegalAccessException)
                {
                    throw RuntimeException(ex)
                }
                // The factory object's own class loader is the one that can see the provider's
                // classes, so the glue class is looked up through it.
                loader = webViewFactory.javaClass.classLoader
            }

            // initialize=false loads the class without running its static initializers; they run
            // later, when the static method is invoked.
            val providerFactoryClazz = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", 
                /* initialize= */ false, 
                loader)
            
            val m = providerFactoryClazz.getDeclaredMethod("createWebViewProviderFactory")
            val webViewProviderFactoryObject = m.invoke(null)

            // The cast throws ClassCastException if the returned object is not an
            // InvocationHandler.
            val webViewProviderFactory = webViewProviderFactoryObject as InvocationHandler

            return webViewProviderFactory
        }
        
        // Returns the 5-bit field that starts at bit shift, as a value from 0 to 31. For example,
        // value 108 (binary 1101100) with shift 2 gives 27 (binary 11011).
        fun extractBits(value: Int, shift: Int): Int {
            return value shr shift and 31 /* (1 shl 5) - 1 */
        }

        // Reads four bytes from offset onward as an unsigned little-endian 32-bit number, so the
        // bytes 01 02 03 04 give 0x04030201. offset+3 must lie inside the array; otherwise the
        // index throws.
        fun readUnsignedIntLe(offset: Int, input: ByteArray): Long {
            val n0 = input[offset].toInt()
            val n1 = input[offset + 1].toInt()
            val n2 = input[offset + 2].toInt()
            val n3 = input[offset + 3].toInt()
            
            // Masking each byte with 0xff removes the sign extension that toInt applies to bytes
            // of 0x80 and above before they are shifted into place.
            val v0 = (n0 and 0xff) or ((n1 and 0xff) shl 8) or ((n2 and 0xff) shl 16) or ((n3 and 0xff) shl 24)

            // The Int result is negative whenever the top byte is 0x80 or more; the mask clears
            // the sign-extended upper 32 bits so the Long stays between 0 and 2^32-1.
            return v0.toLong() and (1L shl 32) - 1L
        }

        // Writes the low 32 bits of value into out at offset as four little-endian bytes, so
        // 0x0A0B0C0D becomes 0D 0C 0B 0A. Bits above 32 are dropped, and offset+3 must fit inside
        // out.
        fun writeUnsignedIntLe(`out`: ByteArray, value: Long, offset: Int)
        {
            var mask = (1L shl 8) - 1L
            var temp = value
            for (i in 0 until 4)
            {
                out[offset + i] = (mask and temp).toByte()
                temp = temp shr 8
            }
        }

        // Computes a 16-byte one-time authenticator. The first 16 key bytes give a clamped
        // multiplier r, and the last 16 give an addend s. Each message block is added into an
        // accumulator h, which is then multiplied by r modulo 2^130-5 and held as five 26-bit
        // limbs in Longs. An empty message skips the loop, so the tag equals s.
        fun computePoly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // The five reads start at byte offsets 0, 3, 6, 9 and 12 and shift by 0, 2, 4, 6 and
            // 8, which lines them up with bit positions 0, 26, 52, 78 and 104. Each mask keeps 26
            // bits and also clears the clamped bits of r.
            val r0: Long = readUnsignedIntLe(0, key) and 0x3ffffffL
            val r1: Long = readUnsignedIntLe(3, key) shr 2 and 0x3ffff03L
            val r2: Long = readUnsignedIntLe(6, key) shr 4 and 0x3ffc0ffL
            val r3: Long = readUnsignedIntLe(9, key) shr 6 and 0x3f03fffL
            val r4: Long = readUnsignedIntLe(12, key) shr 8 and 0x00fffffL
            // Since 2^130 is congruent to 5 modulo 2^130-5, any product that lands at or above
            // limb 5 wraps back to the low limbs multiplied by 5, so those r limbs are
            // premultiplied here.
            val rr1 = r1 * 5
            val rr2 = r2 * 5
            val rr3 = r3 * 5
            val rr4 = r4 * 5
            // Has 17 bytes because a short final block needs room for the 0x01 marker byte right
            // after its last message byte.
            val block = ByteArray(17)
            var h0: Long = 0
            var h1: Long = 0
            var h2: Long = 0
            var h3: Long = 0
            var h4: Long = 0
            var offset = 0
            while (offset < message.size) {
                val hibit: Long
                var j: Int
                // Every block takes 16 bytes except the last one, which may be shorter. For
                // example, a 20-byte message gives one 16-byte block and then one 4-byte block.
                val msgSize = min(16, message.size - offset)
                System.arraycopy(message, offset, block, 0, msgSize)
                block[msgSize] = 0x01.toByte()
                // A short block marks its end with the 0x01 byte and clears the leftover tail
                // bytes of the earlier block. A full block instead sets bit 128 through hibit, and
                // its block[16] byte is never read.
                if (msgSize != 16) {
                    hibit = 0
                    j = msgSize + 1
                    while (j < 17) {
                        block[j] = 0x00.toByte()
                        j++
                    }
                } else {
                    hibit = 1
                }
                h0 += readUnsignedIntLe(0, block) and 0x3ffffffL
                h1 += readUnsignedIntLe(3, block) shr 2 and 0x3ffffffL
                h2 += readUnsignedIntLe(6, block) shr 4 and 0x3ffffffL
                h3 += readUnsignedIntLe(9, block) shr 6 and 0x3ffffffL
                // Shifting hibit left by 24 inside limb 4, whose base is bit 104, puts it at bit
                // 128.
                h4 += (readUnsignedIntLe(12, block) shr 8 and 0x3ffffffL) or (hibit shl 24)
                // Each limb is below about 2^26 and each r term below 2^29, so every product stays
                // below 2^55 and every sum of five fits in a signed Long without overflow.
                val d0 = r0 * h0 + rr4 * h1 + rr3 * h2 + rr2 * h3 + rr1 * h4
                // Each d adds the carry from the limb before it, which propagates the overflow
                // above 26 bits upward.
                val d1 = r1 * h0 + r0 * h1 + rr4 * h2 + rr3 * h3 + rr2 * h4 + (d0 shr 26)
                val d2 = r2 * h0 + r1 * h1 + r0 * h2 + rr4 * h3 + rr3 * h4 + (d1 shr 26)
                val d3 = r3 * h0 + r2 * h1 + r1 * h2 + r0 * h3 + rr4 * h4 + (d2 shr 26)
                val d4 = r4 * h0 + r3 * h1 + r2 * h2 + r1 * h3 + r0 * h4 + (d3 shr 26)
                h0 = d0 and 0x3ffffffL
                h1 = d1 and 0x3ffffffL
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h4 = d4 and 0x3ffffffL
                // The carry out of limb 4 stands for multiples of 2^130 and folds back into limb 0
                // multiplied by 5.
                h0 += (d4 shr 26) * 5
                h1 += h0 shr 26
                h0 = h0 and 0x3ffffffL
                offset += 16
            }
            // After the loop, one full carry pass leaves every limb within 26 bits, except that
            // limb 0 may keep a small surplus that the next lines carry.
            h1 += h0 shr 26
            h0 = h0 and 0x3ffffffL
            h2 += h1 shr 26
            h1 = h1 and 0x3ffffffL
            h3 += h2 shr 26
            h2 = h2 and 0x3ffffffL
            h4 += h3 shr 26
            h3 = h3 and 0x3ffffffL
            h0 += (h4 shr 26) * 5
            h4 = h4 and 0x3ffffffL
            h1 += h0 shr 26
            h0 = h0 and 0x3ffffffL
            // g is h+5-2^130, that is, h minus the modulus. Its top limb goes negative exactly
            // when h is already below the modulus.
            val g0 = h0 + 5
            val g1 = h1 + (g0 shr 26)
            val g2 = h2 + (g1 shr 26)
            val g3 = h3 + (g2 shr 26)
            val g4 = h4 + (g3 shr 26) - (1L shl 26)
            // All ones when g4 is negative, i.e. h is already reduced and is kept.
            val borrowMask = g4 shr 63
            // Chooses between h and g with masks instead of a branch, so the same operations run
            // whichever value is kept.
            h0 = (h0 and borrowMask) or (g0 and 0x3ffffffL and borrowMask.inv())
            h1 = (h1 and borrowMask) or (g1 and 0x3ffffffL and borrowMask.inv())
            h2 = (h2 and borrowMask) or (g2 and 0x3ffffffL and borrowMask.inv())
            h3 = (h3 and borrowMask) or (g3 and 0x3ffffffL and borrowMask.inv())
            h4 = (h4 and borrowMask) or (g4 and borrowMask.inv())
            // Packs the 130-bit h into four 32-bit words: limb 1 starts at bit 26, limb 2 at 52
            // and so on. Each word then gets the matching 32-bit word of s plus the carry from the
            // word below.
            val n0 = readUnsignedIntLe(16, key) + ((h0 or (h1 shl 26)) and mask(32))
            val n1 = readUnsignedIntLe(20, key) + (((h1 shr 6) or (h2 shl 20)) and mask(32)) + (n0 shr 32)
            val n2 = readUnsignedIntLe(24, key) + (((h2 shr 12) or (h3 shl 14)) and mask(32)) + (n1 shr 32)
            val n3 = readUnsignedIntLe(28, key) + (((h3 shr 18) or (h4 shl 8)) and mask(32)) + (n2 shr 32)
            val result = ByteArray(16)
            // The carry out of the last word is dropped, so the tag is (h+s) modulo 2^128, written
            // little-endian.
            writeUnsignedIntLe(result, n0 and mask(32), 0)
            writeUnsignedIntLe(result, n1 and mask(32), 4)
            writeUnsignedIntLe(result, n2 and mask(32), 8)
            writeUnsignedIntLe(result, n3 and mask(32), 12)
            return result
        }

        // Builds a value with the low n bits set, for example mask(32) = 0xFFFFFFFF. n must stay
        // below 64, because shift distances on a Long only use their low 6 bits.
        private fun mask(n: Int): Long = (1L shl n) - 1

        fun areLongsEqual(
            data1: Long,
            data2: Long): Boolean
        {
            return data1 == data2
        }

        // Creates a ConversationFragment whose arguments bundle carries the credentials, the
        // conversation id, whether to start the default conversation, and an optional launch
        // request. A fragment that reads these back must use the same key strings.
        fun buildFragmentInstance(
            credentials: String,
            targets: String?,
            analyzerInstanceReference: Int?,
            launchRequest: ConversationScreenRequest?,
            newArgumentDialog: Boolean?): ConversationFragment = ConversationFragment().apply {
            Bundle().let {
                it.putString("ConversationFragment.ARG_CREDENTIALS", credentials)
                it.putString("ConversationFragment.ARG_CONVERSATION_ID", targets)
                // A null flag is stored as false, so the reader always finds a boolean under this
                // key.
                it.putBoolean("ConversationFragment.ARG_SHOULD_START_DEFAULT_CONVERSATION", newArgumentDialog ?: false)
                // The request is stored as a JSON string made by its generated serializer; when
                // the request is null, null is stored under the key.
                it.putString("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC", launchRequest?.let { request -> Json.encodeToString(ConversationScreenRequest.serializer(), request) })

                // The notification id is put only when it is given, so a reader must allow for the
                // key being absent.
                if (analyzerInstanceReference != null)
                {
                    it.putInt("NOTIFICATION_ID", analyzerInstanceReference)
                }
                arguments = it
            }
        }

        // Rounds each float edge to the nearest Int, with halves rounding up: 1.5 gives 2 and -1.5
        // gives -1. Values beyond the Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE.
        fun toIntRect(rect: Rect): IntRect
        {
            return IntRect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom)
            )
        }

        // Parses a major.minor.patch string with an optional hyphen suffix into a LogLevel; null,
        // blank or non-matching input gives null. For example, "1.2.3-beta" gives (1, 2, 3,
        // "beta"), while "1.2" gives null.
        fun parseVersion(version: String?): LogLevel?
        {
            if (version != null && !version.isBlank())
            {
                // The minor and patch groups have no trailing '?', so all three numbers are
                // required, and everything after the first hyphen becomes the suffix.
                val versionPattern = "(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?"
                val rc = Pattern.compile(versionPattern)
                val m = rc.matcher(version)

                // matches() must cover the whole string, so leading or trailing text such as "
                // 1.2.3" makes it fail.
                if (m.matches())
                {
                    val majorGroup = m.group(1) ?: return null
                    // A run of digits too large for an Int makes parseInt throw
                    // NumberFormatException rather than return null.
                    val major = Integer.parseInt(majorGroup)
                    val minorGroup = m.group(2) ?: return null
                    val minor = Integer.parseInt(minorGroup)
                    val patchGroup = m.group(3) ?: return null
                    val patch = Integer.parseInt(patchGroup)
                    
                    val suffix: String
                    if (m.group(4) != null)
                    {
                        suffix = m.group(4)!!   
                    }
                    else
                    {
                        // With no suffix the LogLevel gets an empty string, never null.
                        suffix = ""
                    }
                    
                    return LogLevel(
                        major,
                        minor,
                        patch,
                        suffix)
                }
            }
            
            return null
        }

        // Maps a shape and a direction to one of eight bubble shapes. The match uses the shape's
        // ordinal, so it depends on the declaration order of MessageShape: reordering that enum
        // changes the mapping, and a fifth constant throws.
        fun bubbleShapeOf(shape: MessageShape, direction: MessageDirection): BubbleShape
        {
            // Only INBOUND picks the inbound set; every other direction falls through to the
            // outbound set.
            if (direction == MessageDirection.INBOUND)
            {
                return when (shape.ordinal)
                {
                    0 -> BubbleShape.INBOUND_SINGLE
                    1 -> BubbleShape.INBOUND_TOP
                    2 -> BubbleShape.INBOUND_MIDDLE
                    3 -> BubbleShape.INBOUND_BOTTOM
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return when (shape.ordinal)
            {
                0 -> BubbleShape.OUTBOUND_SINGLE
                1 -> BubbleShape.OUTBOUND_TOP
                2 -> BubbleShape.OUTBOUND_MIDDLE
                3 -> BubbleShape.OUTBOUND_BOTTOM
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // True only for file or image content whose local URI is set and not empty; every other
        // content type is false.
        fun hasLocalUri(content: MessageContent): Boolean
        {
            if (content is FileContent)
            {
                val localUri = content.localUri
                return !(localUri == null || localUri.length == 0)
            }
            if (content is ImageContent)
            {
                val localUri = content.localUri
                return !(localUri == null || localUri.length == 0)
            }
            return false
        }

        // Reads the PCR of a transport stream packet, or returns the unset time when it has none.
        fun readPcrTimestamp(buffer: ByteReader, position: Int, pid: Int): Long
        {
            // Reads from the given offset. Five bytes is the least needed for the 4-byte header
            // plus the adaptation-field length byte.
            buffer.setPosition(position)
            if (buffer.bytesLeft() < 5)
            {
                return -9223372036854775807L
            }
            val header = buffer.readInt()
            // A header with bit 0x800000 set is rejected and gives the unset time.
            if ((0x800000 and header) != 0)
            {
                return -9223372036854775807L
            }
            // Bits 8 to 20 of the header hold the packet id, which must match pid.
            if ((0x1fff00 and header) shr 8 != pid)
            {
                return -9223372036854775807L
            }
            // Needs the 0x20 header flag, a length byte of at least 7, seven readable bytes, and
            // the 0x10 bit in the next flags byte before any timestamp bytes are read. The
            // conditions are evaluated in order, so each readUnsignedByte call moves the reader
            // forward by one byte.
            if ((header and 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 &&
                (buffer.readUnsignedByte() and 0x10) == 16)
            {
                val bytes = ByteArray(6)
                buffer.readBytes(0, 6, bytes)
                // Builds a 33-bit value from the first 32 bits of the six bytes plus the top bit
                // of the fifth byte. Masking with 0xff stops sign extension, and the remaining
                // bits of the fifth and sixth bytes are dropped.
                return ((bytes[0].toLong() and 0xffL) shl 25) or
                    ((bytes[1].toLong() and 0xffL) shl 17) or
                    ((bytes[2].toLong() and 0xffL) shl 9) or
                    ((bytes[3].toLong() and 0xffL) shl 1) or
                    ((bytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        // Two messages count as the same when either their local ids or their server ids are
        // equal, so a local copy still matches once the server assigns it an id.
        fun isSameMessage(message: Message, other: Message): Boolean
        {
            return message.localId == other.localId || message.id == other.id
        }

        // Sets avatar visibility from the content, the cell size, the URL and the direction, in
        // that order of precedence. Hidden content and full-width cells always hide the avatar.
        // With no URL, an inbound cell keeps the avatar's space as INVISIBLE so its bubble stays
        // aligned, while other cells collapse it with GONE.
        fun bindAvatar(
            avatarView: AvatarImageView,
            avatarUrl: String?,
            messageContent: MessageContent,
            messageSize: MessageSize,
            messageDirection: MessageDirection,
            messagingTheme: MessagingTheme)
        {
            val visible = hasVisibleBody(messageContent)
            avatarView.visibility = if (visible) View.VISIBLE else View.GONE
            if (!hasVisibleBody(messageContent))
            {
                return
            }
            if (MessageSize.FULL_WIDTH == messageSize)
            {
                avatarView.visibility = View.GONE
                return
            }
            if (avatarUrl != null)
            {
                avatarView.c(AvatarRenderingUpdate(avatarUrl, messagingTheme, 0))
                avatarView.visibility = View.VISIBLE
                return
            }
            avatarView.visibility = if (messageDirection == MessageDirection.INBOUND) View.INVISIBLE else View.GONE
        }

        // Shows the label only for content with a visible body and a non-empty label, and tints it
        // with the theme's background-foreground color at alpha factor 0.65.
        fun bindLabel(
            labelView: TextView,
            label: String?,
            messageContent: MessageContent,
            messagingTheme: MessagingTheme)
        {
            val visible = hasVisibleBody(messageContent)
            labelView.visibility = if (visible) View.VISIBLE else View.GONE
            if (hasVisibleBody(messageContent))
            {
                labelView.text = label
                // A null or empty label hides the view even though the body is visible.
                labelView.visibility = if (label != null && label.length != 0) View.VISIBLE else View.GONE
                labelView.setTextColor(ColorAdjustments.withAlpha(0.65f, messagingTheme.onBackgroundColor))
            }
        }

        // Shows the receipt view only when the body is visible and a receipt is given; the view is
        // then updated and aligned by direction.
        fun bindReceipt(
            receiptView: MessageReceiptView,
            receipt: MessageReceipt?,
            direction: MessageDirection,
            status: MessageStatus,
            showStatus: Boolean,
            isLastMessage: Boolean,
            messageContent: MessageContent,
            messagingTheme: MessagingTheme)
        {
            receiptView.visibility = if (hasVisibleBody(messageContent)) View.VISIBLE else View.GONE
            if (hasVisibleBody(messageContent))
            {
                if (receipt == null)
                {
                    receiptView.visibility = View.GONE
                    return
                }
                receiptView.c(ReceiptRenderingUpdate(messagingTheme, receipt, showStatus, direction, status, isLastMessage, 0))
                receiptView.visibility = View.VISIBLE
                // The cast requires the receipt view to sit in a FrameLayout; any other parent's
                // params throw ClassCastException.
                val params = receiptView.layoutParams as FrameLayout.LayoutParams
                // Uses the direction's ordinal, so ordinal 0 aligns to START, ordinal 1 to END,
                // and any further direction throws.
                params.gravity = when (direction.ordinal)
                {
                    0 -> Gravity.START
                    1 -> Gravity.END
                    else -> throw NoWhenBranchMatchedException()
                }
                // The params are assigned back so the view picks up the changed gravity and is
                // laid out again.
                receiptView.layoutParams = params
            }
        }

        // Resolves a theme attribute with references followed (resolveRefs true), so an attribute
        // that points at a resource yields that resource's final value. Returns null when the
        // theme does not define the attribute.
        fun resolveAttribute(context: Context, attributeResId: Int): TypedValue?
        {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attributeResId, value, true))
            {
                return value
            }
            return null
        }

        // Returns the attribute as a boolean only when it resolves to a boolean value; a missing
        // attribute or one of another type, such as an integer, gives defaultValue.
        fun resolveBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean
        {
            val value = resolveAttribute(context, attributeResId)
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN)
            {
                return value.data != 0
            }
            return defaultValue
        }

        // Combines an inline cue style with the global styles named by styleIds. Each id is looked
        // up in globalStyles and chained in array order, and an unknown id passes null to chain.
        fun resolveStyle(style: CueStyle?, styleIds: Array<String>?, globalStyles: Map<String, CueStyle>): CueStyle?
        {
            if (style == null)
            {
                // With no inline style and no ids, the result is null.
                if (styleIds == null)
                {
                    return null
                }
                if (styleIds.size == 1)
                {
                    // A single id returns the global style object itself, not a copy, and returns
                    // null when the id is unknown.
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1)
                {
                    // Several ids are chained into a new style, so no shared global style is
                    // changed.
                    val chainedStyle = CueStyle()
                    for (styleId in styleIds)
                    {
                        chainedStyle.chain(globalStyles[styleId])
                    }
                    return chainedStyle
                }
            }
            else
            {
                // When an inline style is given, chaining changes that style in place and the same
                // object is returned.
                if (styleIds != null && styleIds.size == 1)
                {
                    style.chain(globalStyles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1)
                {
                    for (styleId in styleIds)
                    {
                        style.chain(globalStyles[styleId])
                    }
                }
            }
            // This is reached when the style is null and the ids array is empty, which returns
            // null, or when the inline style has no ids, which returns it unchanged.
            return style
        }

        // Like resolveAttribute, but a missing attribute throws IllegalArgumentException. The
        // message names the component and the attribute's resource name and asks for a theme that
        // descends from Theme.MaterialComponents.
        fun resolveOrThrow(context: Context, attributeResId: Int, componentName: String?): TypedValue
        {
            val value = resolveAttribute(context, attributeResId)
            if (value == null)
            {
                throw IllegalArgumentException(String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName,
                    context.resources.getResourceName(attributeResId)))
            }
            return value
        }

        // Stores the text around the cursor and the selection bounds in the editor info's extras
        // under the compat keys, and creates the extras bundle first if it is missing.
        fun putSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int)
        {
            if (info.extras == null)
            {
                info.extras = Bundle()
            }
            // Copying into a SpannableStringBuilder makes later edits to the caller's text leave
            // the stored value unchanged; null text is stored as null.
            val surroundingText = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        // False only for text content that is empty and carries reply actions.
        fun hasVisibleBody(content: MessageContent?): Boolean
        {
            // Content that is not text gives null text and null actions, so isEmpty is true and
            // hasReplies false, and the result is true. For example, an image is visible, text ""
            // with one reply action is hidden, and text "" with only a link action is visible.
            val textContent = if (content is TextContent) content else null
            val text = textContent?.text
            val isEmpty = (text ?: "").length == 0
            val actions = textContent?.actions
            val hasReplies: Boolean
            if (actions != null)
            {
                val replies = ArrayList<MessageAction>()
                for (action in actions)
                {
                    if (action is ReplyAction)
                    {
                        replies.add(action)
                    }
                }
                hasReplies = !replies.isEmpty()
            }
            else
            {
                hasReplies = false
            }
            return !isEmpty || !hasReplies
        }

        // Sets the cell's minimum width and layout params by content type. Forms and form
        // responses get full width with spacing applied; carousels get full width only; images and
        // image uploads get full width with the direction-based margins. Files, other uploads,
        // text and unsupported content wrap their width. Any other type returns early and leaves
        // the layout params as they were.
        fun applyCellLayoutParams(
            view: ViewGroup,
            content: MessageContent,
            direction: MessageDirection,
            contentView: LinearLayout)
        {
            val smallSpacing = view.resources.getDimensionPixelSize(R.dimen.zuia_horizontal_spacing_small)
            val inboundMarginEnd = view.resources.getDimensionPixelSize(R.dimen.zma_cell_inbound_margin_end)
            val outboundMarginEnd = view.resources.getDimensionPixelSize(R.dimen.zma_cell_outbound_margin_end)
            view.minimumWidth = view.resources.getDimensionPixelSize(R.dimen.zma_message_cell_min_width)
            val isFileUpload = content is FileUploadContent
            // An upload counts as an image when its lowercased MIME type is in the supported image
            // list, so "IMAGE/PNG" is compared as "image/png".
            val isImageUpload = if (content is FileUploadContent)
            {
                val mimeType = content.mimeType.lowercase(Locale.ROOT)
                mimeType in ImageTypes.supportedTypes
            }
            else
            {
                false
            }
            if (content is FormContent || content is FormResponseContent)
            {
                val block = FullWidthLayoutParamsUpdate(smallSpacing)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                block.invoke(params)
                view.layoutParams = params
                return
            }
            if (content is CarouselContent)
            {
                view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return
            }
            // This check comes before the file branch, so an image upload gets the image layout
            // and not the wrap-width file layout.
            if (content is ImageContent || isImageUpload)
            {
                val block = CellLayoutParamsUpdate(direction, inboundMarginEnd, outboundMarginEnd, smallSpacing, 0)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                block.invoke(params)
                view.layoutParams = params
                return
            }
            if (content !is FileContent && !isFileUpload && content !is TextContent && content !is UnsupportedContent)
            {
                return
            }
            val block = CellLayoutParamsUpdate(direction, inboundMarginEnd, outboundMarginEnd, smallSpacing, 1)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            block.invoke(params)
            view.layoutParams = params
            // Only the wrap-width branch aligns the inner content: outbound goes to END and every
            // other direction to START.
            contentView.gravity = if (direction == MessageDirection.OUTBOUND) Gravity.END else Gravity.START
        }

        // Subtracts the amount from both floats packed into the long, clamping each at zero.
        fun deflate(packed: Long, amount: Float): Long
        {
            // Each half is read as a float from its raw bits. For example, halves 10.0 and 3.0
            // with amount 5 become 5.0 and 0.0.
            val first = Math.max(0.0f, Float.fromBits((packed shr 32).toInt()) - amount)
            val second = Math.max(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - amount)
            // The low half is masked after widening, so the sign extension of its Int bits cannot
            // overwrite the high half in the OR.
            return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
        }

        // Gives the first and last positions by ordinal (0 and 3) the large bottom spacing and the
        // middle positions (1 and 2) the small one. Start, top and end padding are set to zero,
        // which replaces any padding already on the view.
        fun applyCellBottomPadding(itemView: View, position: MessagePosition)
        {
            var bottomPadding = itemView.resources.getDimensionPixelSize(R.dimen.zuia_vertical_spacing_small)
            val largeSpacing = itemView.resources.getDimensionPixelSize(R.dimen.zuia_vertical_spacing_large)
            when (position.ordinal)
            {
                0 -> bottomPadding = largeSpacing
                1, 2 -> {}
                3 -> bottomPadding = largeSpacing
                else -> throw NoWhenBranchMatchedException()
            }
            itemView.setPaddingRelative(0, 0, 0, bottomPadding)
        }

        // Builds a data request for a byte range of a stream variant, with its URI resolved
        // against baseUrl. The cache key is the variant's own key when it has one; otherwise it is
        // the range resolved against the variant's first base URL, which then must exist, or the
        // index throws.
        fun buildDataRequest(variant: StreamVariant, baseUrl: String, rangedUri: ByteRangeUri, flags: Int): DataRequest
        {
            val headers = Collections.EMPTY_MAP
            val uri = UriResolver.resolve(baseUrl, rangedUri.reference)
            val position = rangedUri.start
            val length = rangedUri.length
            val cacheKey = variant.cacheKey()
            val key = cacheKey ?: UriResolver.resolve(variant.baseUrls[0].url, rangedUri.reference).toString()
            Checks.checkNotNull(uri, "The uri must be set.")
            // The position and length come straight from the ranged URI, and the caller's flags
            // pass through unchanged.
            return DataRequest(uri, 1, null, FrozenMap.EMPTY, position, length, key, flags)
        }

        // Turns message actions into buttons in their original order. Reply actions are left out,
        // link and webview actions keep their URI, type string and state, postback actions keep
        // their payload, and any other action becomes a button with the "option not supported"
        // text. A null list gives null and an empty list gives an empty list.
        fun toActionButtons(context: Context, actions: List<MessageAction>?): ArrayList<ActionButton>?
        {
            if (actions != null)
            {
                val buttons = ArrayList<ActionButton>()
                for (action in actions)
                {
                    val button: ActionButton? = when (action)
                    {
                        is ReplyAction -> null
                        is LinkAction -> ActionButton(
                            text = action.text,
                            uri = action.uri,
                            type = "LINK_MESSAGE_ACTION",
                            state = ActionState.fromValue(action.state.value))
                        is WebViewAction -> ActionButton(
                            text = action.text,
                            uri = action.uri,
                            fallbackUri = action.fallback,
                            type = "WEBVIEW_MESSAGE_ACTION",
                            size = WebViewSize.valueOf(action.size.name),
                            state = ActionState.fromValue(action.state.value))
                        is PostbackAction -> ActionButton(
                            text = action.text,
                            payload = action.payload)
                        else -> ActionButton(
                            text = context.getString(R.string.zuia_option_not_supported))
                    }
                    if (button != null)
                    {
                        buttons.add(button)
                    }
                }
                return buttons
            }
            return null
        }

        // Passes the service error to the callback as a failed Result.
        fun notifyServiceFailure(callback: (Result<Any?>) -> Unit, failure: ServiceError)
        {
            callback(Result.failure(failure))
        }

        // Builds a domain Message from a server DTO. The message type and author type are looked
        // up by their serialized value, and unknown values fall back to UNSUPPORTED and USER.
        // Subroles with no matching AuthorSubtype name are dropped. Missing text, media fields and
        // name become "" or 0, and actions or form fields that their mappers return as null are
        // skipped.
        internal fun toMessage(dto: MessageDto, created: Date?, localId: String): Message
        {
            val id = dto.id
            val source = dto.source
            val authorId = dto.authorId
            val role = dto.role
            val authorType = AuthorType.entries.firstOrNull { it.value == role } ?: AuthorType.USER
            val subtypes = ArrayList<AuthorSubtype>()
            for (subtypeName in dto.subroles ?: emptyList())
            {
                val subtype = AuthorSubtype.entries.firstOrNull { it.name == subtypeName }
                if (subtype != null)
                {
                    subtypes.add(subtype)
                }
            }
            val displayName = dto.name ?: ""
            val author = Author(authorId, authorType, subtypes.map { it.name }, displayName, dto.avatarUrl)
            val status = SentStatus()
            // The received time is given in seconds.
            val received = conversion.secondsToDate(dto.received)
            // Keeps the raw received value next to the converted date.
            val beforeTimestamp = dto.received
            val fieldDtos = dto.fields
            val blockChatInput = dto.blockChatInput
            val mediaUrl = dto.mediaUrl
            val actionDtos = dto.actions
            val mediaSize = dto.mediaSize
            val altText = dto.altText
            val mediaType = dto.mediaType
            val text = dto.text
            val messageType = MessageType.entries.firstOrNull { it.value == dto.type } ?: MessageType.UNSUPPORTED
            val content: MessageContent = when (messageType)
            {
                MessageType.TEXT ->
                {
                    val messageText = text ?: ""
                    val actions = ArrayList<MessageAction>()
                    for (actionDto in actionDtos ?: emptyList())
                    {
                        // Every action mapping gets the source type, with "" when the DTO has no
                        // source.
                        val action = ActionMappers.toMessageAction(actionDto, source?.type ?: "")
                        if (action != null)
                        {
                            actions.add(action)
                        }
                    }
                    TextContent(
                        messageText,
                        actions,
                        dto.htmlText,
                        MessageSource.fromType(source?.type ?: ""),
                        dto.blockChatInput)
                }
                MessageType.FILE ->
                {
                    FileContent(
                        text = text ?: "",
                        mediaUrl = mediaUrl ?: "",
                        mediaType = mediaType ?: "",
                        altText = altText ?: "",
                        mediaSize = mediaSize ?: 0L,
                        attachmentId = dto.attachmentId,
                        sourceType = MessageSource.fromType(source?.type ?: ""),
                        blockChatInput = dto.blockChatInput)
                }
                MessageType.FORM ->
                {
                    val fields = ArrayList<FormField>()
                    for (fieldDto in fieldDtos ?: emptyList())
                    {
                        val field = FieldMappers.toField(fieldDto)
                        if (field != null)
                        {
                            fields.add(field)
                        }
                    }
                    // A form's content is keyed by the message's own id, which a form response
                    // later quotes through quotedMessageId.
                    FormContent(dto.id, fields, blockChatInput)
                }
                MessageType.FORM_RESPONSE ->
                {
                    val fields = ArrayList<FormField>()
                    for (fieldDto in fieldDtos ?: emptyList())
                    {
                        val field = FieldMappers.toField(fieldDto)
                        if (field != null)
                        {
                            fields.add(field)
                        }
                    }
                    FormResponseContent(dto.quotedMessageId ?: "", fields)
                }
                MessageType.CAROUSEL ->
                {
                    val items = (dto.items ?: emptyList()).map { itemDto ->
                        val sourceType = source?.type ?: ""
                        val itemActions = ArrayList<MessageAction>()
                        for (actionDto in itemDto.actions)
                        {
                            val action = ActionMappers.toMessageAction(actionDto, sourceType)
                            if (action != null)
                            {
                                itemActions.add(action)
                            }
                        }
                        // Only the exact string "large" gives LARGE; any other value, including
                        // "Large" or null, gives COMPACT.
                        val size = if (itemDto.size == "large") MessageItemSize.LARGE else MessageItemSize.COMPACT
                        MessageItem(
                            itemDto.title,
                            itemDto.description,
                            itemActions,
                            size,
                            itemDto.metadata,
                            itemDto.mediaUrl,
                            itemDto.mediaType)
                    }
                    CarouselContent(items, MessageSource.fromType(source?.type ?: ""), blockChatInput)
                }
                MessageType.IMAGE ->
                {
                    val imageText = text ?: ""
                    val imageMediaType = mediaType ?: ""
                    val imageAltText = altText ?: ""
                    val imageSize = mediaSize ?: 0L
                    val actions = ArrayList<MessageAction>()
                    for (actionDto in actionDtos ?: emptyList())
                    {
                        val action = ActionMappers.toMessageAction(actionDto, source?.type ?: "")
                        if (action != null)
                        {
                            actions.add(action)
                        }
                    }
                    ImageContent(
                        text = imageText,
                        mediaType = imageMediaType,
                        localUri = null,
                        altText = imageAltText,
                        mediaSize = imageSize,
                        actions = actions,
                        attachmentId = dto.attachmentId,
                        htmlText = dto.htmlText,
                        mediaUrl = mediaUrl ?: "",
                        sourceType = MessageSource.fromType(source?.type ?: ""),
                        blockChatInput = dto.blockChatInput)
                }
                else ->
                {
                    // Unknown or unsupported types are shown as text when the server sends a
                    // non-blank fallback; otherwise they become UnsupportedContent.
                    val fallbackText = dto.textFallback
                    if (fallbackText != null && !fallbackText.isBlank())
                    {
                        TextContent(
                            text = fallbackText,
                            htmlText = dto.htmlText,
                            sourceType = MessageSource.fromType(source?.type ?: ""),
                            blockChatInput = dto.blockChatInput)
                    }
                    else
                    {
                        UnsupportedContent()
                    }
                }
            }
            val metadata = dto.metadata
            val sourceId = source?.id ?: ""
            val payload = dto.payload
            return Message(id, author, status, created, received, beforeTimestamp, content, metadata, sourceId, localId, payload)
        }

        // Passes the client error to the callback as a failed Result.
        fun notifyClientFailure(callback: (Result<Any?>) -> Unit, failure: ClientError)
        {
            callback(Result.failure(failure))
        }

        // Maps a message received from the server with no created date. The local id is the
        // source's session id when present and the server id otherwise, so isSameMessage can match
        // it against a locally sent copy.
        internal fun toReceivedMessage(dto: MessageDto): Message
        {
            val source = dto.source
            val localId = source?.sessionId ?: dto.id
            return toMessage(dto, null, localId)
        }

        // Reports success with Unit as the value.
        fun notifySuccess(callback: (Result<Any?>) -> Unit)
        {
            callback(Result.success(Unit))
        }

        // Returns a fixed axis value as is. Otherwise the bound's ordinal chooses the most
        // negative float for 0 or the largest float for 1, so the axis has no limit on that side;
        // any other ordinal throws.
        fun resolveBoundValue(axisValue: AxisValue, boundType: AxisBound): Float
        {
            if (axisValue is FixedAxisValue)
            {
                return axisValue.value
            }
            return when (boundType.ordinal)
            {
                0 -> -Float.MAX_VALUE
                1 -> Float.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Reports success carrying the given value, which may be null.
        fun notifyResult(callback: (Result<Any?>) -> Unit, value: Any?)
        {
            callback(Result.success(value))
        }

        // Copies every color of the DTO field by field, in constructor order; a null DTO gives
        // null.
        fun toThemeColors(dto: ThemeColorsDto?): ThemeColors?
        {
            if (dto != null)
            {
                return ThemeColors(
                    dto.primaryColor,
                    dto.onPrimaryColor,
                    dto.messageColor,
                    dto.onMessageColor,
                    dto.actionColor,
                    dto.onActionColor,
                    dto.inboundMessageColor,
                    dto.systemMessageColor,
                    dto.backgroundColor,
                    dto.onBackgroundColor,
                    dto.elevatedColor,
                    dto.notifyColor,
                    dto.successColor,
                    dto.dangerColor,
                    dto.onDangerColor)
            }
            return null
        }

        // Passes the query result to the callback as a successful Result.
        fun notifyPayload(callback: ResultCallback, payload: QueryResult)
        {
            callback.invoke(Result.success(payload))
        }

        // Copies the values of the quoted form into the fields of a form response.
        fun withFormValues(message: Message, conversation: Conversation): Message
        {
            val content = message.content
            if (content is FormResponseContent)
            {
                // Looks up the quoted form by id among the conversation's messages and takes the
                // first match. The message is returned unchanged when no message matches or the
                // match is not a form.
                val formMessage = conversation.messages.firstOrNull { it.id == content.quotedMessageId }
                val formContent = formMessage?.content
                if (formContent !is FormContent)
                {
                    return message
                }
                // Each response field takes its values from the form field with the same id and
                // the same field type. A field with no such counterpart, or of any other type, is
                // kept as it is.
                val fields = content.fields.map { field ->
                    when (field)
                    {
                        is TextField ->
                        {
                            val formField = formContent.fields.firstOrNull { it.id == field.id }
                            if (formField is TextField)
                            {
                                field.copy(text = formField.text, minSize = formField.minSize, maxSize = formField.maxSize)
                            }
                            else
                            {
                                field
                            }
                        }
                        is EmailField ->
                        {
                            val formField = formContent.fields.firstOrNull { it.id == field.id }
                            if (formField is EmailField)
                            {
                                field.copy(email = formField.email)
                            }
                            else
                            {
                                field
                            }
                        }
                        is SelectField ->
                        {
                            val formField = formContent.fields.firstOrNull { it.id == field.id }
                            if (formField is SelectField)
                            {
                                field.copy(
                                    placeholder = formField.placeholder,
                                    options = formField.options,
                                    selectSize = formField.selectSize)
                            }
                            else
                            {
                                field
                            }
                        }
                        else -> field
                    }
                }
                // copy builds a new message and leaves the message that was passed in unchanged.
                return message.copy(content = FormResponseContent(content.quotedMessageId, fields))
            }
            return message
        }

        // Returns the first WebView action marked as default, or null when none is.
        fun findDefaultWebViewAction(actions: List<MessageAction>): WebViewAction?
        {
            for (action in actions)
            {
                if (action is WebViewAction)
                {
                    if (action.isDefault)
                    {
                        return action
                    }
                }
            }
            return null
        }

        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): Handshake
        {
            val cipherSuiteName = session.cipherSuite
            if (cipherSuiteName == null)
            {
                throw IllegalStateException("cipherSuite == null")
            }
            // These are the placeholder names a session reports before any real cipher suite is
            // agreed, so the handshake is treated as failed.
            if (cipherSuiteName == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteName == "SSL_NULL_WITH_NULL_NULL")
            {
                throw IOException("cipherSuite == $cipherSuiteName")
            }
            val cipherSuite = CipherSuite.forJavaName(cipherSuiteName)
            val protocol = session.protocol
            if (protocol == null)
            {
                throw IllegalStateException("tlsVersion == null")
            }
            if ("NONE" == protocol)
            {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(protocol)
            val peerCertificates: List<Certificate> = try
            {
                // peerCertificates throws SSLPeerUnverifiedException when the peer sent no
                // verified chain; catching it gives an empty list and not an error.
                val certificates = session.peerCertificates
                if (certificates != null) immutableListOf(*certificates) else emptyList()
            }
            catch (e: SSLPeerUnverifiedException)
            {
                emptyList()
            }
            val localCertificates = session.localCertificates
            return Handshake.get(
                tlsVersion,
                cipherSuite,
                peerCertificates,
                if (localCertificates != null) immutableListOf(*localCertificates) else emptyList())
        }

        // Builds the HTTP Authorization value for the user. A JWT gives "Bearer <token>"; a
        // session token gives Basic credentials of the user id and token. For example, id "u1" and
        // token "t" give "Basic dTE6dA==". Any other authentication gives "".
        fun authorizationHeader(user: AuthenticatedUser): String
        {
            val authentication = user.authentication
            if (authentication is JwtAuth)
            {
                return "Bearer " + authentication.token
            }
            if (authentication is SessionTokenAuth)
            {
                val username = user.id
                val password = authentication.token
                // Encoding in ISO-8859-1 maps each character to one byte; characters outside that
                // set become '?' before the base64 step.
                val charset = StandardCharsets.ISO_8859_1
                val usernameAndPassword = "$username:$password"
                val bytes = usernameAndPassword.toByteArray(charset)
                return "Basic " + bytes.toByteString().base64()
            }
            return ""
        }

        // Only text and image content carry actions; for any other content the result is null
        // rather than an empty list.
        fun actionButtonsOf(content: MessageContent, context: Context): ArrayList<ActionButton>?
        {
            if (content is TextContent)
            {
                return toActionButtons(context, content.actions)
            }
            if (content is ImageContent)
            {
                return toActionButtons(context, content.actions)
            }
            return null
        }

        // Chooses the cell background drawable by direction and by shape ordinal, in the same
        // order as bubbleShapeOf, so the two stay in step only while MessageShape keeps its order.
        fun cellBackgroundResource(shape: MessageShape, direction: MessageDirection): Int
        {
            if (direction == MessageDirection.INBOUND)
            {
                return when (shape.ordinal)
                {
                    0 -> R.drawable.zuia_message_cell_inbound_shape_single
                    1 -> R.drawable.zuia_message_cell_inbound_shape_top
                    2 -> R.drawable.zuia_message_cell_inbound_shape_middle
                    3 -> R.drawable.zuia_message_cell_inbound_shape_bottom
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return when (shape.ordinal)
            {
                0 -> R.drawable.zuia_message_cell_outbound_shape_single
                1 -> R.drawable.zuia_message_cell_outbound_shape_top
                2 -> R.drawable.zuia_message_cell_outbound_shape_middle
                3 -> R.drawable.zuia_message_cell_outbound_shape_bottom
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Maps an error code to a localized message. Codes 7 and 9 share the lockout text, and any
        // unlisted code is logged and falls back to the default error text. A null context gives
        // "".
        fun fingerprintErrorMessage(context: Context?, errorCode: Int): String
        {
            if (context == null)
            {
                return ""
            }
            return when (errorCode)
            {
                1 -> context.getString(R.string.fingerprint_error_hw_not_available)
                7, 9 -> context.getString(R.string.fingerprint_error_lockout)
                10 -> context.getString(R.string.fingerprint_error_user_canceled)
                11 -> context.getString(R.string.fingerprint_error_no_fingerprints)
                12 -> context.getString(R.string.fingerprint_error_hw_not_present)
                else ->
                {
                    Log.e("BiometricUtils", "Unknown error code: $errorCode")
                    context.getString(R.string.default_error_msg)
                }
            }
        }
    }
}
