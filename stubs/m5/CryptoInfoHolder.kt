// Stand-in for a media player's CryptoInfo, holding the platform's MediaCodec.CryptoInfo.
package m5

import android.media.MediaCodec

class CryptoInfoHolder {
    val platformInfo = MediaCodec.CryptoInfo()
}
