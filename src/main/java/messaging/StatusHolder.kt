package messaging

/** The message log's load-more entry, whose status its rendering shows. */
typealias StatusHolder = lm.f_2
