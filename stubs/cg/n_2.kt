// Stand-in for kotlin.LazyThreadSafetyMode under its short name.
package cg

typealias n_2 = LazyThreadSafetyMode
