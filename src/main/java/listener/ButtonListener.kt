package listener

/** The listener a carousel item holder keeps for its buttons (the holder calls none of its members). */
interface ButtonListener
