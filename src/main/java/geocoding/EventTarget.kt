package geocoding

/** What the listener handler's kinds 0 and 1 take; they only check the argument's type. */
interface EventTarget
