// Stands in for kotlinx.coroutines' CoroutineDispatcher under its shrunk name (the served class).
package ch

typealias y_2 = kotlinx.coroutines.CoroutineDispatcher
