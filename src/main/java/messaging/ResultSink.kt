package messaging

/** Takes a state value handed to it. */
fun interface ResultSink {
    fun accept(value: Any?)
}
