package transport.bayeux

/** A Bayeux channel pattern, equal to another of the same pattern. */
data class Matcher2(val pattern: String)
