/*
 * Tracks how far an AudioTrack has played, as frame counts and as microseconds.
 * getPlaybackHeadPosition reads the track's 32-bit head counter at most once every 5 ms and
 * extends it to a 64-bit frame count using a wrap counter and a rollover offset. While
 * pauseStartTime holds a real time, reads switch to a clock-based extrapolation from
 * pausedPosition, capped at latestPosition. estimatePositionUsAt builds on these readings and
 * subtracts latencyOffset. reportPendingStartup posts a one-shot discontinuity event to the host
 * once playback passes pendingReportTime. Throughout, -9223372036854775807L marks a time field as
 * unset.
 */
package audio.playback;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import app.collect.ArrayUtils;
import app.collect.Clock;
import app.launch.TaggedHolder;

import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioTrackPositionTracker {
    private static final int MAX_PLAYHEAD_OFFSET_COUNT = 10;
    /**
     * Minimum gap in milliseconds between two reads of the track's counter; calls inside the gap
     * return the cached composite position.
     */
    private static final long MAX_POSITION_SAMPLE_INTERVAL_MS = 5;
    /**
     * Mode value under which estimatePositionUsAt reads the track instead of extrapolating from
     * framesOffset; mode starts at 0, so this is the initial path.
     */
    private static final int MODE_START_TIMESTAMP_POLL = 0;
    public final AudioTrack audioTrack;
    public final Clock clock;
    public final long[] latencySamples;
    public long resetPositionOffset;
    public int state;
    public final long bufferSizeUs;
    public final TaggedHolder listener;
    public final boolean isPcmEncoding;
    /**
     * Upper bound in frames applied to position reads while paused.
     */
    public long latestPosition;
    public int mode;
    public long lastPosition;
    public Method getLatencyMethod;
    public long latencyOffset;
    public long framesOffset;
    public final int sampleRate;
    public long lastRawPosition;
    /**
     * When set, the next backward jump of the raw counter is folded into rolloverOffset instead of
     * counting as a wrap; it clears after one use.
     */
    public boolean rolloverPending;
    public final AudioTimestampPoller timestampPoller;
    public long pausedPosition;
    /**
     * Pause start in microseconds, compared against elapsedRealtime converted to microseconds; any
     * real value here routes reads through estimateCurrentPositionUs.
     */
    public long pauseStartTime;
    /**
     * Number of wraps of the 32-bit raw counter; each adds 2^32 frames to the reported position.
     */
    public long wrapCount;
    public float playbackSpeed;
    public long lastPositionSampleTime;
    /**
     * First time in ms the counter read zero after being positive; on API 29 and below it is reset
     * to unset by any other reading.
     */
    public long underrunStartTime;
    public long lastSystemTime;
    public long pendingReportTime;
    public long lastTimestamp;
    public long rolloverOffset;

    public AudioTrackPositionTracker(TaggedHolder listener, Clock clock, AudioTrack audioTrack, int encoding, int outputPcmFrameSize, int bufferSize) {
        this.listener = listener;
        this.clock = clock;
        this.audioTrack = audioTrack;
        try {
            // Looked up reflectively so construction still succeeds when the method is absent;
            // getLatencyMethod then stays null.
            getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
        } catch (NoSuchMethodException unused) {
            // getLatency is not available
        }
        latencySamples = new long[MAX_PLAYHEAD_OFFSET_COUNT];
        lastTimestamp = -9223372036854775807L;
        lastSystemTime = -9223372036854775807L;
        timestampPoller = new AudioTimestampPoller(audioTrack, listener);
        sampleRate = audioTrack.getSampleRate();
        isPcmEncoding = ArrayUtils.isPcm(encoding);
        // For PCM, integer division gives whole frames, e.g. 17640 bytes at 4 bytes per frame is
        // 4410 frames; other encodings get the unset marker, and a zero frame size only throws for
        // PCM.
        bufferSizeUs = this.isPcmEncoding ? ArrayUtils.framesToDurationUs(this.sampleRate, bufferSize / outputPcmFrameSize) : -9223372036854775807L;
        lastRawPosition = 0L;
        wrapCount = 0L;
        rolloverPending = false;
        rolloverOffset = 0L;
        pauseStartTime = -9223372036854775807L;
        underrunStartTime = -9223372036854775807L;
        resetPositionOffset = 0L;
        latencyOffset = 0L;
        playbackSpeed = 1.0f;
        pendingReportTime = -9223372036854775807L;
    }

    public final long getPlaybackHeadPosition() {
        if (pauseStartTime != -9223372036854775807L) {
            long positionUs = estimateCurrentPositionUs();
            return Math.min(latestPosition, positionUs);
        }
        long currentTimeMs = SystemClock.elapsedRealtime();
        // lastPositionSampleTime is updated even when the play state skips the read, so the 5 ms
        // window restarts either way.
        if (currentTimeMs - lastPositionSampleTime >= MAX_POSITION_SAMPLE_INTERVAL_MS) {
            int playState = audioTrack.getPlayState();
            // A play state of 1 skips the counter read and keeps lastRawPosition unchanged.
            if (playState != 1) {
                // The head position is an unsigned 32-bit value
                long rawPosition = audioTrack.getPlaybackHeadPosition() & 4294967295L;
                if (Build.VERSION.SDK_INT <= 29) {
                    // On API 29 and below, a counter that drops to zero after being positive while
                    // the play state is 3 records the first such time and returns the previous
                    // position without touching the wrap state.
                    if (rawPosition == 0 && lastRawPosition > 0 && playState == 3) {
                        if (underrunStartTime == -9223372036854775807L) {
                            underrunStartTime = currentTimeMs;
                        }
                        lastPositionSampleTime = currentTimeMs;
                        // Return the last valid position instead of the zeroed position
                        return lastRawPosition + rolloverOffset + (wrapCount << 32);
                    }
                    underrunStartTime = -9223372036854775807L;
                }

                // A smaller reading means the counter went backwards: with rolloverPending the old
                // value is banked once in rolloverOffset, otherwise it counts as a wrap, e.g.
                // 4294967000 then 500 gives wrapCount 1 and a result of 500 + 4294967296 +
                // rolloverOffset.
                if (lastRawPosition > rawPosition) {
                    if (rolloverPending) {
                        rolloverOffset += lastRawPosition;
                        rolloverPending = false;
                    } else {
                        wrapCount++;
                    }
                }
                lastRawPosition = rawPosition;
            }
            lastPositionSampleTime = currentTimeMs;
        }
        return lastRawPosition + rolloverOffset + (wrapCount << 32);
    }

    public final long estimatePositionUsAt(long systemTimeUs) {
        long position;
        // In mode 0, systemTimeUs is ignored; in any other mode the position is framesOffset +
        // systemTimeUs scaled by playbackSpeed.
        if (mode == MODE_START_TIMESTAMP_POLL) {
            if (pauseStartTime != -9223372036854775807L) {
                position = ArrayUtils.framesToDurationUs(sampleRate, estimateCurrentPositionUs());
            } else {
                position = ArrayUtils.framesToDurationUs(sampleRate, getPlaybackHeadPosition());
            }
        } else {
            position = ArrayUtils.multiplyBySpeed(framesOffset + systemTimeUs, playbackSpeed);
        }
        // Latency is removed and the result is clamped at zero, e.g. 3000 us of position minus
        // 5000 us of latency yields 0.
        long result = Math.max(0L, position - latencyOffset);
        if (pauseStartTime != -9223372036854775807L) {
            return Math.min(ArrayUtils.framesToDurationUs(sampleRate, latestPosition), result);
        }
        return result;
    }

    /**
     * A play state of 2 freezes the value at pausedPosition; otherwise the time since
     * pauseStartTime is scaled by speed and sample rate, rounding up, and added to it. Callers
     * treat the sum as frames: it is converted with framesToDurationUs or compared with
     * latestPosition.
     */
    public final long estimateCurrentPositionUs() {
        if (audioTrack.getPlayState() == 2) {
            return pausedPosition;
        }
        long currentTimeMs = SystemClock.elapsedRealtime();
        long pausedTimeUs = ArrayUtils.millisToMicros(currentTimeMs) - pauseStartTime;
        long adjustedPausedTimeUs = ArrayUtils.multiplyBySpeed(pausedTimeUs, playbackSpeed);
        long unplayedDurationUs = ArrayUtils.scaleLong(adjustedPausedTimeUs, sampleRate, 1000000L, RoundingMode.UP);
        return pausedPosition + unplayedDurationUs;
    }

    public final void reportPendingStartup(long positionUs) {
        // Runs only once playback reaches pendingReportTime; clearing the field before posting
        // stops later calls from reporting again.
        if (pendingReportTime != -9223372036854775807L && positionUs >= pendingReportTime) {
            long elapsedSystemTimeUs = positionUs - pendingReportTime;
            // The media time past the target is divided by speed, converted to ms and subtracted
            // from System.currentTimeMillis, giving the wall time at which the target was passed.
            long speedAdjustedElapsedSystemTimeUs = ArrayUtils.divideBySpeed(elapsedSystemTimeUs, playbackSpeed);
            long clockElapsedSystemTimeClock = System.currentTimeMillis();
            long clockElapsedSystemTimeUs = ArrayUtils.microsToMillis(speedAdjustedElapsedSystemTimeUs);
            long systemTimeMs = clockElapsedSystemTimeClock - clockElapsedSystemTimeUs;
            pendingReportTime = -9223372036854775807L;
            // listener must hold an AudioSinkHost, or the cast throws ClassCastException.
            AudioSinkHost host = (AudioSinkHost) listener.value;
            host.eventHandler.post(-1, new PositionDiscontinuityEvent(systemTimeMs));
        }
    }

}
