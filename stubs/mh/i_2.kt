// Stand-in for kotlinx.serialization's Serializable annotation under its short name (a marker only).
package mh

@Target(AnnotationTarget.CLASS)
annotation class i_2
