// Stands in for ExoPlayer's MediaCodecUtil under a short name: the other MIME type whose decoders also play a
// format.
package app.dispatch4;

import player.base.RequestConfig;

public final class PackageUtils {
    private PackageUtils() {}

    /** E-AC3 JOC plays on E-AC3 decoders; other formats have none. */
    public static String alternativeType(RequestConfig format) {
        return "audio/eac3-joc".equals(format.type) ? "audio/eac3" : null;
    }
}
