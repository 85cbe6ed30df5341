// Stand-ins for a media library's source info tree (compiled into the app; its classes are not in the sources) as
// the base player searches it: an info's children are leaves or nested infos.
package sourceinfo

class MediaSourceInfo(@JvmField val children: List<Any?>?)

class SourceInfoLeaf
