package config

/** The constant a coroutine body of the conversation screen reads (and drops) before it returns. */
object Constants {
    const val VALUE: Int = 0
}
