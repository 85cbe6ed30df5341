// Stands in for Guava's ImmutableList.Builder of one name's header values: the served class.
package nc

typealias HeaderValues = com.google.common.collect.ImmutableList.Builder<String>
