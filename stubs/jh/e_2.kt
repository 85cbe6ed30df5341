// kotlinx.coroutines' CoroutineDispatcher (served) under its shrunk name.
package jh

typealias e_2 = kotlinx.coroutines.CoroutineDispatcher
