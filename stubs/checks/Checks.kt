// Stand-in for ExoPlayer's Assertions under another shrunk name: the same as common.Checks.
package checks

typealias Checks = common.Checks
