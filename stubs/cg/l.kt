// Stand-in for kotlin.Lazy under its short name.
package cg

typealias l<T> = Lazy<T>
