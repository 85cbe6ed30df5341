// Stand-in for a compiled lambda under its shrunk name (kind 1): a file store's observer registration, its
// directory's path (a) and its listener (b), as GuideArticleCoroutine case 22 makes it.
// Library: AndroidX DataStore (served; its internals are not public).
package dh

class c_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)
