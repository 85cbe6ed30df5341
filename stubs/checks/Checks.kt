// Stand-in for ExoPlayer's Assertions under another shrunk name: the same as common.Checks.
package checks

typealias Checks = common.Checks

/** The same Assertions under the name the quick replies' params builder uses. */
typealias StateChecks = common.Checks
