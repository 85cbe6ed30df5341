// Stands in for ExoPlayer's MediaCodecUtil.ScoreProvider under a short name: scores a decoder for a format.
package app.dispatch4;

public interface Matcher2 {
    int matchScore(Object decoder);
}
