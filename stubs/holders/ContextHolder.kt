// A dependency-injection instance holder under its short name: it keeps the instance it was given.
// Library: not named by the first commit; no use of it tells which library it is.
package holders

class ContextHolder(@JvmField val instance: Any?)
