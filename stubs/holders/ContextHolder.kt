// A dependency-injection instance holder under its short name: it keeps the instance it was given.
package holders

class ContextHolder(@JvmField val instance: Any?)
