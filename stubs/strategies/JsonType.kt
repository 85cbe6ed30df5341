// Another short name of the codec's serialization strategy (see types.JsonType), used by Kotlin callers.
package strategies

typealias JsonType = types.JsonType<*>
