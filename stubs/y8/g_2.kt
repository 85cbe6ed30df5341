// Stand-in for Coil's ImageLoader under its short name: the served class.
package y8

typealias g_2 = coil.ImageLoader
