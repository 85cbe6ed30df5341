package sdk

/** What a part of the SDK's graph whose body is not in the sources answers when it is asked for its value. */
fun absentPart(name: String, kind: Int): Nothing =
    throw UnsupportedOperationException("$name kind $kind: its body is not in the sources")
