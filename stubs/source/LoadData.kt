// Stand-in for ExoPlayer's MediaLoadData (compiled into the app; not on this class path): the type of data loaded.
package source

class LoadData(@JvmField val dataType: Int)
