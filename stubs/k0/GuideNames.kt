// Stand-ins for Compose (compiled into the app; not on this class path) under the shrunk names GuideArticleCoroutine
// case 19 uses: o1_2 a composable's content (a function of its scope and state, compiled with its continuation),
// q0_2 the state it gets.
package k0

typealias o1_2 = Function3<Any?, Any?, Any?, Any?>

class q0_2
