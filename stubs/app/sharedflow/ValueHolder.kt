// Stand-in for kotlinx.coroutines' StateFlow as the shared-flow buffer's counter reads it: a current value.
package app.sharedflow

interface ValueHolder<T> {
    val value: T
}
