// Stands in for kotlinx.coroutines' BufferOverflow under the name the code uses.
package app.overflow

typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
