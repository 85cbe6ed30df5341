// ExoPlayer's Assertions under the name the base player uses.
package util

typealias Preconditions = common.Checks
