// Stands in for ExoPlayer's Format under a short name: a stream's MIME type and codec string.
package player.base;

public final class RequestConfig {
    public final String type;
    public final String codecs;

    public RequestConfig(String type, String codecs) {
        this.type = type;
        this.codecs = codecs;
    }
}
