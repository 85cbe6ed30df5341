package defaults

/** A factory of the messaging component's defaults; its [kind]'s body is not in the sources. */
class DefaultFactory(val kind: Int)
