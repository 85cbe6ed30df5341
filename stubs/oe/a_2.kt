// Stands in for Kotlin's Function0 under the short name the code uses: a value provider of the saveable-state registry.
package oe

typealias a_2 = () -> Any?
