/*
 * Holds two untyped slots, primary and secondary, and each method reads them as the type that
 * method expects. The AES-SIV key methods expect an Int key size and a variant. The manifest parse
 * expects a delegate Parser and a stream-key list. Session setup and seek completion expect a
 * SessionClient, constraint parsing expects a SparseArray, updateState expects a ComposerState,
 * and endTracks expects a MediaPeriod. Callers must fill the slots through a matching constructor
 * or setter before calling, because a slot of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.quickreply.model

import aead.AesSivParameters
import aead.AesSivVariant
import android.content.Context
import android.content.res.XmlResourceParser
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import checks.StateChecks
import collect.CollectionChecks
import collect.CollectionSizing
import collect.ImmutableLists
import composer.ComposerState
import constraint.Constraint
import constraint.ConstraintSet
import constraint.CustomAttributeParser
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput
import manifest.FilterableManifest
import media.ParserException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import parsing.Parser
import rtsp.MediaDescription
import rtsp.MediaPeriod
import rtsp.MediaSource
import rtsp.MediaTrack
import rtsp.SessionClient
import rtsp.SessionDescription
import rtsp.SessionTiming
import rtsp.TimeRange
import rtsp.TrackLoader
import sampling.SampleStore
import text.AsciiStrings
import upstream.SourceInputStream
import util.MediaUtil
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Locale

/**
 * Implements both ExtractorOutput and Parser, but those roles only work when the slots hold a
 * SampleStore, a MediaPeriod or a delegate Parser.
 */
class ParamsBuilder : ExtractorOutput, Parser {

    /**
     * Meaning and type depend on which constructor or setter filled it.
     */
    var primary: Any? = null
    var secondary: Any? = null

    constructor()

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Variant 1 stores an empty QuickReplyListState, 3 leaves both slots null, and 4 stores a
     * no-op callback with a ComposerState; any other value, including 0 or 2, stores an empty
     * QuickReplyOptionState.
     */
    constructor(variant: Int) {
        when (variant) {
            1 -> this.secondary = QuickReplyListState(0, 0, emptyList())
            3 -> {
                this.primary = null
                this.secondary = null
            }
            4 -> {
                this.primary = { _: Any? -> }
                this.secondary = ComposerState("", false, null, null, null, true)
            }
            else -> this.secondary = QuickReplyOptionState("", "", 0, 0)
        }
    }

    /**
     * Prepares the slots for configureTracks and finishSeek: the session client goes in secondary
     * and a handler made with MediaUtil.createHandler(null) goes in primary.
     */
    constructor(l: SessionClient) : this() {
        this.secondary = l
        this.primary = MediaUtil.createHandler(null)
    }

    /**
     * Ignores id and type, so every requested track writes into the one SampleStore held in
     * primary.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        return this.primary as SampleStore
    }

    /**
     * Needs setKeySize to have stored the size in primary and an AesSivVariant in secondary; if
     * either is null, it throws GeneralSecurityException before any parameters are built.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): AesSivParameters {
        val keySize = primary as Int?
        if (keySize == null) {
            throw GeneralSecurityException("Key size is not set")
        }
        if (secondary as AesSivVariant? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return AesSivParameters(keySize, secondary as AesSivVariant)
    }

    /**
     * Parses through the Parser held in primary; a non-empty stream-key list in secondary returns
     * the manifest's copy(streamKeys), while a null or empty list returns the parsed manifest as
     * is.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri?, input: SourceInputStream?): Any {
        val mediaSource = (this.primary as Parser).parse(uri, input) as FilterableManifest
        val streamKeys = this.secondary as List<Nothing>?
        return if (streamKeys != null && !streamKeys.isEmpty()) {
            mediaSource.copy(streamKeys) as FilterableManifest
        } else {
            mediaSource
        }
    }

    /** Sets up the playable tracks of a session description response. */
    fun configureTracks(e: ParamsBuilder) {
        // Here secondary holds the SessionClient, and the argument e carries the SessionTiming in
        // primary and the SessionDescription in secondary.
        val l = this.secondary as SessionClient
        // Used when the description has no "range" attribute.
        var inputTimeRange: TimeRange = TimeRange.DEFAULT

        val timeRangeValue: String? = (e.secondary as SessionDescription).attributes.get("range") as String?
        if (timeRangeValue != null) {
            try {
                inputTimeRange = TimeRange.parse(timeRangeValue)
            } catch (timeRangeParseException: ParserException) {
                // A malformed range reports failure and returns before any track is built or
                // loader started.
                l.listener.onFailure("SDP format error.", timeRangeParseException)
                return
            }
        }

        val rtpUri = l.uri
        val listener = l.listener
        // A hand-grown array collects supported tracks starting at capacity 4; when the fifth
        // track arrives, newCount 5 is checked against size 4 and the array is copied to whatever
        // larger capacity expandedCapacity returns.
        CollectionChecks.checkNonNegative(4, "initialCapacity")
        var contents = arrayOfNulls<Any>(4)
        var count = 0

        var i = 0
        val inputTracks = (e.secondary as SessionDescription).mediaDescriptions
        while (i < inputTracks.size) {
            val inputTrack = inputTracks[i] as MediaDescription
            var isSupported = false
            // Upper-casing lets "h264" match "H264" in the list below.
            val mediaType = AsciiStrings.toUpperCase(inputTrack.rtpMap.mediaEncoding)
            when (mediaType) {
                "MPEG4-GENERIC", "L8", "AC3", "AMR", "L16", "VP8", "VP9", "H264", "H265", "OPUS", "PCMA", "PCMU",
                "MP4A-LATM", "AMR-WB", "MP4V-ES", "H263-1998", "H263-2000" ->
                    isSupported = true
                else -> {
                }
            }
            // Tracks with any other encoding are skipped without reporting anything.
            if (isSupported) {
                val track = MediaTrack(e.primary as SessionTiming, inputTrack, rtpUri)
                val newCount = count + 1
                val capacity = CollectionSizing.expandedCapacity(contents.size, newCount)
                if (capacity > contents.size) {
                    contents = contents.copyOf(capacity)
                }
                contents[count] = track
                count = newCount
            }
            i++
        }

        // Only the first count slots become list entries, so unused trailing nulls are dropped.
        val enabledRtpPacketReceivers = ImmutableLists.fromArray(count, contents)
        // With no supported track, no loader starts, the timeline is not touched and
        // tracksPrepared stays false.
        if (enabledRtpPacketReceivers.isEmpty()) {
            listener.onFailure("No playable track.", null)
            return
        }

        val endTimeMs: Long = inputTimeRange.endTimeMs
        val mediaPeriod = listener.period as MediaPeriod
        // Loader indexes follow position among supported tracks, not in the description; for
        // [unsupported, H264] the H264 track gets index 0. Each loader is added to trackLoaders
        // before it starts loading.
        for (trackIndex in 0 until enabledRtpPacketReceivers.size) {
            val track = enabledRtpPacketReceivers[trackIndex] as MediaTrack
            val trackLoader = TrackLoader(mediaPeriod, track, trackIndex, mediaPeriod.loaderFactory)
            mediaPeriod.trackLoaders.add(trackLoader)
            val loadable = trackLoader.loadInfo.loadable
            val loaderCallback = mediaPeriod.loaderCallback
            trackLoader.loader.startLoading(loadable, loaderCallback, 0)
        }

        val source = mediaPeriod.sourceListener.source as MediaSource
        // The duration is the range end minus its start, converted from ms to us.
        source.durationUs = MediaUtil.msToUs(endTimeMs - inputTimeRange.startTimeMs)
        // An end time equal to -9223372036854775807 makes the source live and not seekable; any
        // other end makes it seekable and not live.
        source.isSeekable = endTimeMs != -9223372036854775807L
        source.isLive = endTimeMs == -9223372036854775807L
        source.isPlaceholder = false
        source.refreshTimeline()
        // Set only after loaders are started and the timeline is refreshed.
        l.tracksPrepared = true
    }

    /**
     * Requires the client to be in state 2 (checkState throws otherwise). It moves the client to
     * state 1, clears the pending pause, and resumes from a pending seek position unless that
     * position equals -9223372036854775807. The pending position is left as is.
     */
    fun finishSeek() {
        val l = this.secondary as SessionClient
        StateChecks.checkState(l.state == 2)
        l.state = 1
        l.isPausePending = false
        val pendingSeekPositionUs = l.pendingSeekPositionUs
        if (pendingSeekPositionUs != -9223372036854775807L) {
            l.startPlayback(MediaUtil.usToMs(pendingSeekPositionUs))
        }
    }

    /**
     * Only the first "id" attribute triggers parsing, and the method then returns, so an element
     * without an id stores nothing. The resulting set goes into the SparseArray held in secondary
     * under that id.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintSet()
        val count = parser.attributeCount
        for (i in 0 until count) {
            val attribute = parser.getAttributeName(i)
            val `val` = parser.getAttributeValue(i)

            if (attribute != null && `val` != null && "id" == attribute) {
                var id: Int
                // A value with a slash is resolved by looking up the name after the slash as an
                // "id" resource of this package.
                if (`val`.contains("/")) {
                    val str = `val`.substring(`val`.indexOf('/') + 1)
                    id = context.resources.getIdentifier(str, "id", context.packageName)
                } else {
                    id = -1
                }

                // The fallback drops the first character and parses the rest, so "x42" gives 42. A
                // non-numeric rest throws NumberFormatException, and a one-character value only
                // logs and keeps id -1.
                if (id == -1) {
                    if (`val`.length > 1) {
                        id = `val`.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }

                try {
                    // Walks events from the parser's current position until END_DOCUMENT or the
                    // closing constraintset tag, while key holds the constraint being built.
                    var eventType = parser.eventType
                    var key: Constraint? = null
                    loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            // Reads the name with no other effect.
                            XmlPullParser.START_DOCUMENT -> parser.name
                            XmlPullParser.START_TAG -> {
                                when (parser.name) {
                                    "Constraint" -> {
                                        // Guideline and Barrier build the same constraint, then
                                        // mark it as a guideline or set helperType 1.
                                        key = ConstraintSet.createConstraint(
                                            context, Xml.asAttributeSet(parser),
                                            false
                                        )
                                    }
                                    "Guideline" -> {
                                        key = ConstraintSet.createConstraint(
                                            context, Xml.asAttributeSet(parser),
                                            false
                                        )
                                        key.layout.isGuideline = true
                                    }
                                    "Barrier" -> {
                                        key = ConstraintSet.createConstraint(
                                            context, Xml.asAttributeSet(parser),
                                            false
                                        )
                                        key.layout.helperType = 1
                                    }
                                    "Transform" -> {
                                        // Child tags from Transform through CustomAttribute must
                                        // follow an opening constraint tag; otherwise a
                                        // RuntimeException carrying the XML line number stops
                                        // parsing.
                                        if (key == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        key.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                    "PropertySet" -> {
                                        if (key == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        key.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                    "Layout" -> {
                                        if (key == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        key.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (key == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        key.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                    "CustomMethod" -> {
                                        if (key == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        // CustomMethod and CustomAttribute are parsed the same way
                                        // into the current constraint's customAttributes.
                                        CustomAttributeParser.parse(context, parser, key.customAttributes)
                                    }
                                    "CustomAttribute" -> {
                                        if (key == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        CustomAttributeParser.parse(context, parser, key.customAttributes)
                                    }
                                    "ConstraintOverride" -> {
                                        // Same as Constraint but with the override flag set to
                                        // true.
                                        key = ConstraintSet.createConstraint(
                                            context, Xml.asAttributeSet(parser),
                                            true
                                        )
                                    }
                                }
                            }
                            XmlPullParser.END_TAG -> {
                                // End-tag names are lower-cased with Locale.ROOT, so letter case
                                // does not matter.
                                when (parser.name.lowercase(Locale.ROOT)) {
                                    "guideline", "constraint", "constraintoverride" -> {
                                        // Only the guideline, constraint and constraintoverride
                                        // end tags store key by its viewId and clear it; key!!
                                        // throws if no constraint is open.
                                        constraintSet.constraints.put(key!!.viewId, key)
                                        key = null
                                    }
                                    "constraintset" -> break@loop
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // XML and IO errors are logged, and the partly filled set is still stored
                    // below.
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }

                (this.secondary as SparseArray<ConstraintSet>).put(id, constraintSet)
                return
            }
        }
    }

    /**
     * Only 32, 48 or 64 are accepted. Any other size, such as 16, throws
     * InvalidAlgorithmParameterException and leaves primary unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeBytes: Int) {
        if (keySizeBytes == 32 || keySizeBytes == 48 || keySizeBytes == 64) {
            this.primary = keySizeBytes
            return
        }
        throw InvalidAlgorithmParameterException(String.format(
            "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
            keySizeBytes
        ))
    }

    /**
     * Replaces the ComposerState in secondary with the function's result, as set up by the
     * variant-4 constructor.
     */
    fun updateState(stateUpdate: (ComposerState) -> ComposerState) {
        this.secondary = stateUpdate(this.secondary as ComposerState)
    }

    /**
     * Posts onTracksEnded to the period's handler, so it runs later on that handler's thread
     * instead of in this call.
     */
    override fun endTracks() {
        val mediaPeriod = this.secondary as MediaPeriod
        mediaPeriod.handler.post { mediaPeriod.onTracksEnded() }
    }

    /**
     * Seek maps are ignored.
     */
    override fun seekMap(seekMap: SeekMap?) {
    }
}
