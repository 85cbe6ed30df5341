// Stand-in for a Compose state value a playback session records.
package segments;

public class SegmentState {}
