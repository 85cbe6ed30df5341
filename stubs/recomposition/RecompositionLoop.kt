// Stand-in for Compose runtime's Recomposer (Compose is not on the class path) under the name the window
// recomposer's release job uses: the recomposer holder of state/Recomposer.kt.
package recomposition

typealias RecompositionLoop = state.RecomposerHolder
