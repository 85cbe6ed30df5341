// kotlinx.coroutines' BufferOverflow (served) under its shrunk name.
package eh

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
