// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s update function of a held value.
package segments;

public interface SegmentApplier {
    Object apply(Object value);
}
