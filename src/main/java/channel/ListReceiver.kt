package channel

/** Takes a list handed to it on another thread. */
fun interface ListReceiver {
    fun receive(list: List<*>)
}
