// Stand-in for media3's sample queue as a track output (the merged params builder hands it out for every track).
package sampling

import extractor.TrackOutput

open class SampleStore : TrackOutput
