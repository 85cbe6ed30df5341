// Stand-ins for a media library's source info tree (compiled into the app; its classes are not in the sources) as
// the base player searches it: an info's children are leaves or nested infos.
// Library: not named by the first commit; no use of it tells which library it is.
package sourceinfo

class MediaSourceInfo(@JvmField val children: List<Any?>?)

class SourceInfoLeaf
