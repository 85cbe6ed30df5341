// Stand-ins for media3's extractor output, track output and seek map (compiled into the app; not on this class
// path), as the merged params builder implements and calls them.
package extractor

interface TrackOutput

interface SeekMap

interface ExtractorOutput {
    fun track(id: Int, type: Int): TrackOutput

    fun endTracks()

    fun seekMap(seekMap: SeekMap?)
}
