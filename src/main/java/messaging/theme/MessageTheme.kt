package messaging.theme

/** The colours the messaging screens draw with. */
typealias MessagingTheme = lm.MessagingTheme

/** How wide a message cell is: its content's width, or the whole row (forms, carousels). */
enum class MessageSize {
    NORMAL,
    FULL_WIDTH,
}

/** The receipt shown under a message: its label (time or status text). */
typealias MessageReceipt = lm.n_2
