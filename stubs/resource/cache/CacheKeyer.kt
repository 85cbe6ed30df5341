// Stands in for Coil's Keyer (cache key of a request's data) under the short name the code uses; the served coil class itself.
package resource.cache

typealias CacheKeyer<T> = coil.key.Keyer<T>
