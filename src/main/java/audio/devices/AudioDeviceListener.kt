/*
 * Receives audio device add and remove callbacks and routes them by kind. Kind 0 sends the changed
 * devices, each mapped by AudioDeviceMapper, to an AudioEventSink under the callback's name. Any
 * other kind rebuilds a DeviceMonitorState from its mode, format and device and passes the result
 * to update. The target is cast to the type its kind expects, so a target of the wrong type throws
 * ClassCastException.
 */
package audio.devices

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import audio.mapping.AudioDeviceMapper
import app.collect.ArrayUtils
import audio.playback.DeviceMonitorState
import audio.playback.DeviceStateFactory

/**
 * Kind [KIND_PLATFORM] forwards device changes to an [AudioEventSink];
 * any other kind refreshes a [DeviceMonitorState].
 */
internal class AudioDeviceListener(private val target: Any, private val kind: Int) : AudioDeviceCallback() {

    override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
        when (kind) {
            KIND_PLATFORM -> (target as AudioEventSink).emit("onAudioDevicesAdded", addedDevices.map { AudioDeviceMapper.map(it) })
            else -> (target as DeviceMonitorState).update(DeviceStateFactory.create(target.mode, target.format, target.device))
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
        when (kind) {
            KIND_PLATFORM -> (target as AudioEventSink).emit("onAudioDevicesRemoved", removedDevices.map { AudioDeviceMapper.map(it) })
            else -> {
                // If the monitored device was removed, it is cleared before rebuilding, so the new
                // state does not refer to it.
                if (ArrayUtils.contains(removedDevices, (target as DeviceMonitorState).device)) {
                    target.device = null
                }
                // Runs on every removal, even when the monitored device is still present.
                target.update(DeviceStateFactory.create(target.mode, target.format, target.device))
            }
        }
    }

    companion object {
        const val KIND_PLATFORM = 0
    }
}
