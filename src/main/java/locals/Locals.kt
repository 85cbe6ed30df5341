package locals

/** The values two composition locals give before one is provided (app.messaging2.IndexedProvider kinds 3, 4 read them); none are known. */
object PrimaryLocal {
    val local: Any? = null
}

object SecondaryLocal {
    val local: Any? = null
}
