package app.lifecycle

/** Something that holds resources: [onRelease] frees them, [onReset] returns it to its first state. */
interface ResourceLifecycle {
    fun onRelease()

    fun onReset()
}
