// Stands in for ExoPlayer's MediaCodecInfo under a short name: a decoder's MIME type and the codec strings it
// decodes.
package app.dispatch4;

import android.content.Context;

import java.util.Set;

import player.base.RequestConfig;

public final class PackageInfo {
    public final String type;
    public final Set<String> codecs;

    public PackageInfo(String type, Set<String> codecs) {
        this.type = type;
        this.codecs = codecs;
    }

    /** Whether the decoder can play the format; a non-strict check passes any format. */
    public boolean isCompatible(Context context, RequestConfig format, boolean strict) {
        return !strict || supports(format);
    }

    /** Whether the decoder decodes the format's codec string (a format without one passes). */
    public boolean supports(RequestConfig format) {
        return format.codecs == null || codecs.contains(format.codecs);
    }
}
