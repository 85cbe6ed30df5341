// Stands in for kotlinx.serialization's KSerializer under the short name the code uses; the served type itself.
package serialcore

typealias JsonType<T> = kotlinx.serialization.KSerializer<T>
