// ExoPlayer DASH's RangedUri (not on this class path) under its short name; its body is not in the sources.
package items

open class ItemHolder
